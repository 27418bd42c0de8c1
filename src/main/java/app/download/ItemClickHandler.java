/*
 * One click listener serves four kinds of row, selected by kind, which each constructor fixes (0
 * to 3) and which decides how onClick casts the owner, item and holder fields back. Kind 0 opens a
 * saved file in the image or video viewer, dropping taps that come less than 500 ms after the last
 * accepted one. Kinds 1 to 3 run the same sticker-pack flow against three different adapters: stop
 * with a toast if WhatsApp already has the pack, download it through the adapter's view model when
 * its folder under the app's files directory is missing, or else ask WhatsApp to enable it.
 * Exceptions, checked ones included, leave onClick through rethrow.
 */
package app.download;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.ads2.KotlinUtilityKt;
import app.ads2.NetworkUtils;
import app.logging.Analytics;
import app.braletor.StickerPackUtils;
import app.stickers.AddPackToWhatsAppAction;
import app.stickers.AddPackToWhatsAppMainAction;
import app.stickers.NoOpAction;
import app.stickers.NoOpMainAction;
import app.stickers.StickerPacksAdapter;
import app.stickers.StickersPacksAdapter;
import app.stickers2.AddStickerPackAction;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

import statussaver.deleted.messages.savevidieos.models.stickers.StickersPacksListItem;
import statussaver.deleted.messages.savevidieos.ui.showvideo.VideoPlayerActivityFromSaved;
import statussaver.deleted.messages.savevidieos.ui.statussaver.showimageactivity.ShowImageActivityFromSaved;
import statussaver.deleted.messages.savevidieos.ui.stickers.StickerCategoryDetailActivity;
import statussaver.deleted.messages.savevidieos.ui.stickers.StickersMainActivity;
import statussaver.deleted.messages.savevidieos.utils.MediaType;

public final class ItemClickHandler implements android.view.View.OnClickListener {
    /**
     * The File whose type decides the viewer for kind 0; the sticker pack list item for kinds 1 to
     * 3.
     */
    public final Object item;
    /**
     * For kind 0 this is the model File sent to the viewer, not a view holder; for the other kinds
     * it is the pack row's view holder.
     */
    public final Object holder;
    /**
     * The DownloadAdapter row holder for kind 0, whose timing fields gate clicks; the owning
     * sticker adapter, which supplies activity and viewModel, for the others.
     */
    public final Object owner;
    /**
     * Fixed by the constructor that was called and never changed, so every click on one listener
     * takes the same branch.
     */
    public final int kind;

    @Override
    public final void onClick(View view) {
        try {
            // Each case casts the three fields back to exactly the types its constructor accepted,
            // and the default case is reached only with kind 3.
            switch (kind) {
                case 0: {
                    DownloadAdapter.ItemViewHolder viewHolder = (DownloadAdapter.ItemViewHolder) owner;
                    File file = (File) item;
                    File model = (File) holder;
                    // These throw NullPointerException naming the argument if the constructor was
                    // handed null.
                    Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                    Intrinsics.checkNotNullParameter(file, "$file");
                    Intrinsics.checkNotNullParameter(model, "$model");

                    long currentClickTime = System.currentTimeMillis();

                    // Rejected taps do not move lastClickTime: with the last accepted tap at
                    // 10,000 ms, taps at 10,200 and 10,400 are dropped and one at 10,500 opens the
                    // viewer and becomes the new reference.
                    if (currentClickTime - viewHolder.lastClickTime >= viewHolder.minClickInterval) {
                        viewHolder.lastClickTime = currentClickTime;

                        // The type is read from the item file while the holder-field file is what
                        // the viewer gets; DownloadAdapter builds the first from the second's
                        // absolute path, so both name the same file.
                        if (KotlinUtilityKt.getMediaType(file.getAbsolutePath()) == MediaType.VIDEO) {
                            Log.e("TestVideoSc", "StatusDownload_ItemClik");
                            Analytics.logEvent("StatusDownload_ItemClik");
                            Intent intent = new Intent(view.getContext(), VideoPlayerActivityFromSaved.class);
                            // File is Serializable, so it travels as a serializable extra under
                            // the key file, next to the integer adFlag 2 that both branches send.
                            intent.putExtra("file", model);
                            intent.putExtra("adFlag", 2);
                            view.getContext().startActivity(intent);
                        } else {
                            Intent intent = new Intent(view.getContext(), ShowImageActivityFromSaved.class);
                            intent.putExtra("file", model);
                            intent.putExtra("adFlag", 2);
                            view.getContext().startActivity(intent);
                        }
                    }
                    return;
                }

                case 1: {
                    StickerPacksAdapter adapter = (StickerPacksAdapter) owner;
                    StickersPacksListItem item = (StickersPacksListItem) this.item;
                    StickerPacksAdapter.PackViewHolder packHolder = (StickerPacksAdapter.PackViewHolder) holder;

                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    Intrinsics.checkNotNullParameter(item, "$item");
                    Intrinsics.checkNotNullParameter(packHolder, "this$1");

                    // A pack WhatsApp already reports as added ends the click with a toast;
                    // nothing is downloaded or shown.
                    if (StickerPackUtils.isPackAddedToWhatsApp(adapter.activity, ((String) item.getSticker_pack_id()))) {
                        Toast.makeText(adapter.activity, "Stickers pack is already added in WhatsApp", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        Context context = packHolder.itemView.getContext();
                        File file = null;
                        // Without a context the parent stays null and new File(null, id) resolves
                        // the pack id as a relative path; getCanonicalFile can throw IOException,
                        // which leaves through the outer catch.
                        File filesDir = context != null ? context.getFilesDir() : null;
                        if (filesDir != null) {
                            file = filesDir.getCanonicalFile();
                        }
                        // A folder named after the pack id under the files directory means the
                        // pack is already on disk, so only the enable step is needed.
                        if (!new File(file, (String) item.getSticker_pack_id()).exists()) {
                            // Offline, only the toast appears and the row's views are left as they
                            // were.
                            if (NetworkUtils.isNetworkAvailable(view.getContext())) {
                                // The progress view is shown and the add button hidden before the
                                // download starts. This branch never restores them.
                                packHolder.progressBar.setVisibility(View.VISIBLE);
                                packHolder.addButton.setVisibility(View.GONE);
                                // What happens after the download is left to the view model and to
                                // the two action objects passed in with the adapter and item.
                                adapter.viewModel.downloadCategoryDetailStickers(
                                    adapter.activity,
                                    adapter,
                                    item,
                                    new AddPackToWhatsAppAction(adapter, item),
                                    NoOpAction.INSTANCE
                                );
                            } else {
                                Toast.makeText(view.getContext(), "No internet connection found", Toast.LENGTH_LONG).show();
                                return;
                            }
                        } else {
                            // The progress view goes up before the intent is sent; if no app can
                            // take the intent, the catch below puts the add button back.
                            packHolder.progressBar.setVisibility(View.VISIBLE);
                            packHolder.addButton.setVisibility(View.GONE);

                            // The added state is read again right before building the intent,
                            // after the views have already switched to progress.
                            if (!StickerPackUtils.isPackAddedToWhatsApp(adapter.activity, ((String) item.getSticker_pack_id()))) {
                                Intent intent = new Intent();
                                // The extras give the receiver the pack id, the authority of this
                                // app's sticker content provider to read it from, and the display
                                // name.
                                intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                                intent.putExtra("sticker_pack_id", (String) item.getSticker_pack_id());
                                intent.putExtra("sticker_pack_authority", "statussaver.deleted.messages.savevidieos.stickercontentprovider");
                                intent.putExtra("sticker_pack_name", (String) item.getSticker_pack_name());
                                try {
                                    // The reply reaches adapter.activity's onActivityResult with
                                    // request code 200.
                                    adapter.activity.startActivityForResult(intent, 200);
                                } catch (ActivityNotFoundException e) {
                                    // Thrown when no installed app handles the action; it is
                                    // logged and the row returns to its idle look so the user can
                                    // try again.
                                    Analytics.logException(e);
                                    packHolder.progressBar.setVisibility(View.GONE);
                                    packHolder.addButton.setVisibility(View.VISIBLE);
                                }
                            } else {
                                Toast.makeText(adapter.activity, "Stickers pack is already added in WhatsApp", Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    }
                    return;
                }

                case 2: {
                    // Same flow as kind 1, but against StickersPacksAdapter, whose progress view
                    // is downloadProgress and whose view model call is downloadStickers with the
                    // Main action types.
                    StickersPacksAdapter adapter = (StickersPacksAdapter) owner;
                    StickersPacksListItem item = (StickersPacksListItem) this.item;
                    StickersPacksAdapter.StickersPackViewHolder packHolder = (StickersPacksAdapter.StickersPackViewHolder) holder;

                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    Intrinsics.checkNotNullParameter(item, "$item");
                    Intrinsics.checkNotNullParameter(packHolder, "this$1");

                    if (StickerPackUtils.isPackAddedToWhatsApp(adapter.activity, ((String) item.getSticker_pack_id()))) {
                        Toast.makeText(adapter.activity, "Stickers pack is already added in WhatsApp", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        Context context = packHolder.itemView.getContext();
                        File file = null;
                        File filesDir = context != null ? context.getFilesDir() : null;
                        if (filesDir != null) {
                            file = filesDir.getCanonicalFile();
                        }
                        if (!new File(file, (String) item.getSticker_pack_id()).exists()) {
                            if (NetworkUtils.isNetworkAvailable(view.getContext())) {
                                packHolder.downloadProgress.setVisibility(View.VISIBLE);
                                packHolder.addButton.setVisibility(View.GONE);
                                adapter.viewModel.downloadStickers(
                                    adapter.activity,
                                    adapter,
                                    item,
                                    new AddPackToWhatsAppMainAction(adapter, item),
                                    NoOpMainAction.INSTANCE
                                );
                            } else {
                                // No return is needed here, because the case ends right after this
                                // if-else.
                                Toast.makeText(view.getContext(), "No internet connection found", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            packHolder.downloadProgress.setVisibility(View.VISIBLE);
                            packHolder.addButton.setVisibility(View.GONE);
                            if (!StickerPackUtils.isPackAddedToWhatsApp(adapter.activity, ((String) item.getSticker_pack_id()))) {
                                Intent intent = new Intent();
                                intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                                intent.putExtra("sticker_pack_id", (String) item.getSticker_pack_id());
                                intent.putExtra("sticker_pack_authority", "statussaver.deleted.messages.savevidieos.stickercontentprovider");
                                intent.putExtra("sticker_pack_name", (String) item.getSticker_pack_name());
                                try {
                                    adapter.activity.startActivityForResult(intent, 200);
                                } catch (ActivityNotFoundException e2) {
                                    // Unlike kind 1, this branch only logs, so the progress view
                                    // and hidden add button set above stay as they are.
                                    Analytics.logException(e2);
                                }
                            } else {
                                Toast.makeText(adapter.activity, "Stickers pack is already added in WhatsApp", Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    }
                    return;
                }

                default: {
                    // Kind 3 uses the app.stickers2 adapter, holder and NoOpAction, written fully
                    // qualified because same-named classes from app.stickers are imported above.
                    app.stickers2.StickerPacksAdapter adapter = (app.stickers2.StickerPacksAdapter) owner;
                    StickersPacksListItem item = (StickersPacksListItem) this.item;
                    app.stickers2.StickerPacksAdapter.PackViewHolder packHolder = (app.stickers2.StickerPacksAdapter.PackViewHolder) holder;

                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    Intrinsics.checkNotNullParameter(item, "$item");
                    Intrinsics.checkNotNullParameter(packHolder, "this$1");

                    if (StickerPackUtils.isPackAddedToWhatsApp(adapter.activity, ((String) item.getSticker_pack_id()))) {
                        Toast.makeText(adapter.activity, "Stickers pack is already added in WhatsApp", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        Context context = packHolder.itemView.getContext();
                        File file = null;
                        File filesDir = context != null ? context.getFilesDir() : null;
                        if (filesDir != null) {
                            file = filesDir.getCanonicalFile();
                        }
                        if (!new File(file, (String) item.getSticker_pack_id()).exists()) {
                            if (NetworkUtils.isNetworkAvailable(view.getContext())) {
                                packHolder.progressBar.setVisibility(View.VISIBLE);
                                packHolder.addButton.setVisibility(View.GONE);
                                adapter.viewModel.downloadNewStickers(
                                    adapter.activity,
                                    adapter,
                                    item,
                                    new AddStickerPackAction(adapter, item),
                                    app.stickers2.NoOpAction.INSTANCE
                                );
                            } else {
                                Toast.makeText(view.getContext(), "No internet connection found", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            packHolder.progressBar.setVisibility(View.VISIBLE);
                            packHolder.addButton.setVisibility(View.GONE);
                            // Here the repeated added check returns early instead of wrapping the
                            // intent code in an else, with the same outcome as kinds 1 and 2.
                            if (StickerPackUtils.isPackAddedToWhatsApp(adapter.activity, ((String) item.getSticker_pack_id()))) {
                                Toast.makeText(adapter.activity, "Stickers pack is already added in WhatsApp", Toast.LENGTH_LONG).show();
                                return;
                            }
                            Intent intent = new Intent();
                            intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                            intent.putExtra("sticker_pack_id", (String) item.getSticker_pack_id());
                            intent.putExtra("sticker_pack_authority", "statussaver.deleted.messages.savevidieos.stickercontentprovider");
                            intent.putExtra("sticker_pack_name", (String) item.getSticker_pack_name());
                            try {
                                adapter.activity.startActivityForResult(intent, 200);
                            } catch (ActivityNotFoundException e3) {
                                // As in kind 2, a missing handler is only logged.
                                Analytics.logException(e3);
                            }
                        }
                    }
                }
            }
        } catch (Throwable t) {
            // Every throwable, including the IOException from getCanonicalFile, is rethrown as the
            // same object, not wrapped.
            throw rethrow(t);
        }
    }

    /**
     * DownloadAdapter passes (holder, mediaFile, file), so the second argument is the file checked
     * for type and the third the one sent to the viewer.
     */
    public ItemClickHandler(DownloadAdapter.ItemViewHolder owner, File item, File holder) {
        kind = 0;
        this.owner = owner;
        this.item = item;
        this.holder = holder;
    }

    public ItemClickHandler(StickerPacksAdapter owner, StickersPacksListItem item, StickerPacksAdapter.PackViewHolder holder) {
        kind = 1;
        this.owner = owner;
        this.item = item;
        this.holder = holder;
    }

    public ItemClickHandler(StickersPacksAdapter owner, StickersPacksListItem item, StickersPacksAdapter.StickersPackViewHolder holder) {
        kind = 2;
        this.owner = owner;
        this.item = item;
        this.holder = holder;
    }

    public ItemClickHandler(app.stickers2.StickerPacksAdapter owner, StickersPacksListItem item, app.stickers2.StickerPacksAdapter.PackViewHolder holder) {
        kind = 3;
        this.owner = owner;
        this.item = item;
        this.holder = holder;
    }

    // Rethrows checked exceptions (such as the IOException of getCanonicalFile) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
        // method never returns, and its RuntimeException return type only lets callers write throw
        // rethrow(t).
        throw (T) thrown;
    }
}
