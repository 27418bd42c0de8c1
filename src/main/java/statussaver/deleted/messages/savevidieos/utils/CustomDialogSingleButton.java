/*
 * Shows a non-cancelable dialog with one action button, an optional pricing block and a close
 * icon, and routes the two clicks to caller-supplied Kotlin functions. The constructor only stores
 * flags and callbacks. onCreate builds the window from layout_dialog_single_button and reads
 * showPricing and priceString at that moment, so the setters do not update views already built.
 * Each click path dismisses the dialog if it is showing and then invokes okButton or cancelButton.
 */
package statussaver.deleted.messages.savevidieos.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

import statussaver.deleted.messages.savevidieos.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class CustomDialogSingleButton extends Dialog {

    @NotNull
    private final Function0<Unit> okButton;
    @NotNull
    private final Function0<Unit> cancelButton;

    /**
     * Read only in onCreate to choose whether rlPricingContent is shown.
     */
    private boolean showPricing;
    @NotNull
    private String priceString;
    private boolean showCloseButtonInitially;

    public CustomDialogSingleButton(@org.jetbrains.annotations.NotNull Context activity, boolean showPricing, @org.jetbrains.annotations.NotNull String priceString, boolean showCloseButtonInitially, @org.jetbrains.annotations.NotNull Function0<Unit> okButton, @org.jetbrains.annotations.NotNull Function0<Unit> cancelButton) {
        super((Context)activity);
        Intrinsics.checkNotNullParameter((Object)activity, "activity");
        Intrinsics.checkNotNullParameter((Object)priceString, "priceString");
        Intrinsics.checkNotNullParameter((Object)okButton, "okButton");
        Intrinsics.checkNotNullParameter((Object)cancelButton, "cancelButton");
        this.showPricing = showPricing;
        this.priceString = priceString;
        this.showCloseButtonInitially = showCloseButtonInitially;
        this.okButton = okButton;
        this.cancelButton = cancelButton;
    }

    @NotNull
    public final Function0<Unit> getOkButton() {
        return this.okButton;
    }

    @NotNull
    public final Function0<Unit> getCancelButton() {
        return this.cancelButton;
    }

    public final boolean getShowPricing() {
        return this.showPricing;
    }

    public final void setShowPricing(boolean v) {
        this.showPricing = v;
    }

    @NotNull
    public final String getPriceString() {
        return this.priceString;
    }

    public final void setPriceString(@org.jetbrains.annotations.NotNull String v) {
        Intrinsics.checkNotNullParameter((Object)v, "<set-?>");
        this.priceString = v;
    }

    public final boolean getShowCloseButtonInitially() {
        return this.showCloseButtonInitially;
    }

    public final void setShowCloseButtonInitially(boolean v) {
        this.showCloseButtonInitially = v;
    }

    @Override
    public void onCreate(@org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps cannot close the dialog; only the two click handlers
        // dismiss it.
        this.setCancelable(false);
        // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView, which
        // is why it comes first.
        this.requestWindowFeature(1);
        this.setContentView(R.layout.layout_dialog_single_button);
        Window window = this.getWindow();
        Intrinsics.checkNotNull((Object)window);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full screen width, with height sized to the
        // layout.
        window.setLayout(-1, -2);
        window = this.getWindow();
        Intrinsics.checkNotNull((Object)window);
        window.setBackgroundDrawableResource(17170445);
        // The price text is written only when the pricing block will be visible; otherwise the
        // block is GONE and takes no space.
        if(this.showPricing) {
            ((TextView)this.findViewById(R.id.tvPrice)).setText((CharSequence)this.priceString);
            ((RelativeLayout)this.findViewById(R.id.rlPricingContent)).setVisibility(View.VISIBLE);
        } else {
            ((RelativeLayout)this.findViewById(R.id.rlPricingContent)).setVisibility(View.GONE);
        }

        ((ImageView)this.findViewById(R.id.ivCancel)).setVisibility(View.VISIBLE);
        // The close icon leads to onCancelClicked, which dismisses the dialog and then calls
        // cancelButton.
        ImageView cancelView = (ImageView)this.findViewById(R.id.ivCancel);
        if (cancelView != null) {
            cancelView.setOnClickListener(view -> onCancelClicked(this, view));
        }

        ((Button)this.findViewById(R.id.btnAction)).setOnClickListener(view -> onOkClicked(this, view));
    }

    /**
     * Relies on onCreate having already set the content view, since it looks up ivCancel in it.
     */
    public final void setCancelButtonVisible() {
        ((ImageView)this.findViewById(R.id.ivCancel)).setVisibility(View.VISIBLE);
    }

    /**
     * Static with an explicit dialog argument. It checks that argument for null and delegates to
     * dismissAndOk.
     */
    public static final void onOkClicked(CustomDialogSingleButton this$0, View it) {
        Intrinsics.checkNotNullParameter((Object)this$0, "this$0");
        dismissAndOk(this$0, it);
    }

    private static final void dismissAndOk(CustomDialogSingleButton this$0, View it) {
        // Dismissal is skipped when the dialog is already hidden, yet the callback still runs, and
        // it runs with the dialog already gone.
        if (this$0.isShowing()) {
            this$0.dismiss();
        }

        this$0.getOkButton().invoke();
    }

    public static final void onCancelClicked(CustomDialogSingleButton this$0, View it) {
        Intrinsics.checkNotNullParameter((Object)this$0, "this$0");
        dismissAndCancel(this$0, it);
    }

    /**
     * Same order as dismissAndOk: hide if showing, then invoke cancelButton.
     */
    private static final void dismissAndCancel(CustomDialogSingleButton this$0, View it) {
        if (this$0.isShowing()) {
            this$0.dismiss();
        }

        this$0.getCancelButton().invoke();
    }

}
