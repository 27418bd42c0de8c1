/*
 * Click listener serving two separate screens; which constructor built it decides kind. Kind 0
 * opens DetailStickerActivity for the sticker pack shown in a pack list row. Kind 1 dismisses an
 * AlertDialog and then finishes its NewCallActivity. The holder and target fields are typed as
 * Object so both uses can share them, and onClick casts them back according to kind.
 */
package app.stickers;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.ads2.NetworkUtils;

import java.io.File;
import java.io.IOException;

import statussaver.deleted.messages.savevidieos.models.stickers.StickersPacksListItem;
import statussaver.deleted.messages.savevidieos.ui.stickers.detailstickers.DetailStickerActivity;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.NewCallActivity;

public final class ItemClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object holder;
    public final Object target;

    /**
     * Kind 0: holder is the row's view holder and target is the pack it displays.
     */
    public ItemClickHandler(StickersPacksAdapter.StickersPackViewHolder holder, StickersPacksListItem stickersPacksListItem) {
        this.kind = 0;
        this.holder = holder;
        this.target = stickersPacksListItem;
    }

    /**
     * Kind 1: holder is the dialog and target is the activity to close.
     */
    public ItemClickHandler(AlertDialog dialog, NewCallActivity newCallActivity) {
        this.kind = 1;
        this.holder = dialog;
        this.target = newCallActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        switch ( this.kind ) {
            case 0:
                StickersPacksAdapter.StickersPackViewHolder packViewHolder = (StickersPacksAdapter.StickersPackViewHolder) this.holder;
                StickersPacksListItem stickersPacksListItem = (StickersPacksListItem) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(packViewHolder, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stickersPacksListItem, "$item");
                Context context = packViewHolder.itemView.getContext();
                File file = null;
                // Resolves the canonical files directory. file stays null when there is no context
                // or directory, and new File(null, id) then treats the id as a relative path.
                if (context != null) {
                    File filesDir = context.getFilesDir();
                    if (filesDir != null) {
                        try {
                            file = filesDir.getCanonicalFile();
                        } catch (IOException e) {
                            // getCanonicalFile declares IOException, and onClick cannot, so the
                            // exception is rethrown unchecked.
                            throw rethrowUnchecked(e);
                        }
                    }
                }
                Context launchContext;
                // A pack whose id names an existing entry under the files directory opens even
                // offline. Otherwise a connection is required, and without one a long toast
                // appears and nothing opens. Example: id "12" opens offline only if files/12
                // exists.
                if (new File(file, stickersPacksListItem.getSticker_pack_id()).exists()) {
                    launchContext = view.getContext();
                    intent = new Intent(view.getContext(), DetailStickerActivity.class);
                } else if (!NetworkUtils.isNetworkAvailable(view.getContext())) {
                    Toast.makeText(view.getContext(), "No internet connection found", Toast.LENGTH_LONG).show();
                    return;
                } else {
                    launchContext = view.getContext();
                    intent = new Intent(view.getContext(), DetailStickerActivity.class);
                }
                // putExtra only accepts the pack because StickersPacksListItem is Parcelable or
                // Serializable; the detail screen reads it back under "item".
                launchContext.startActivity(intent.putExtra("item", stickersPacksListItem));
                return;
            default:
                AlertDialog dialog = (AlertDialog) this.holder;
                NewCallActivity newCallActivity = (NewCallActivity) this.target;
                int defaultCode = NewCallActivity.DEFAULT_CODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newCallActivity, "this$0");
                // The dialog is dismissed first so it is not left attached to the window of a
                // finishing activity.
                dialog.dismiss();
                newCallActivity.finish();
                return;
        }
    }

    // Throws a checked exception unchanged from a method that does not declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original checked exception propagates
        // unchanged. The RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

}
