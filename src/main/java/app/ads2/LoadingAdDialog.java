/*
 * Dialog fragment shown while an ad loads. onCreateDialog builds an untitled dialog on the hosting
 * activity, with a transparent background and an empty full-size layout. It attaches the shared
 * key listener and stretches the window to fill the screen. onCreateView inflates the loading
 * layout. The static defaultFlag is read by KeyIgnoreListener.
 */
package app.ads2;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingAdDialog extends DialogFragment {
    public static final int defaultFlag;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        FragmentActivity activity = getActivity();
        Dialog dialog = null;
        if (activity != null) {
            dialog = new Dialog(activity);
        }
        if (dialog != null) {
            // Feature 1 is Window.FEATURE_NO_TITLE, which removes the title bar; it must be
            // requested before setContentView.
            dialog.requestWindowFeature(1);
        }
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Color 0 is fully transparent, so only the content drawn over the window is
                // visible.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        if (dialog != null) {
            dialog.setContentView(relativeLayout);
        }
        if (dialog != null) {
            dialog.setCancelable(false);
        }
        if (dialog != null) {
            dialog.setOnKeyListener(KeyIgnoreListener.instance);
        }
        if (dialog != null) {
            Window window2 = dialog.getWindow();
            if (window2 != null) {
                // -1 is MATCH_PARENT for width and height, making the window span the screen.
                window2.setLayout(-1, -1);
            }
        }
        // A detached fragment has no activity, which leaves dialog null and makes this check
        // throw, so the dialog can only be created while the fragment is attached.
        Intrinsics.checkNotNull(dialog);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // With a non-null container, inflate attaches the layout to it and returns the container
        // itself; with a null container it returns the layout's own root view.
        return inflater.inflate(statussaver.deleted.messages.savevidieos.R.layout.interstatial_ad_loading_layout, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
    }

    static {
        defaultFlag = 0;
    }
}
