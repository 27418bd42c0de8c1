/*
 * A no-argument Kotlin function object that, when invoked, shares the status image shown in the
 * activity's image pager through the activity's shareImage method. It reads the activity's
 * statusImages list and uses the pager's current item as the index, so the pager's pages must be
 * in the same order as the list.
 */
package app.ads;

import android.net.Uri;

import java.util.ArrayList;

import androidx.documentfile.provider.DocumentFile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.sdk30.activities.StatusListImagesActivitySDK30;
import statussaver.deleted.messages.savevidieos.ui.statusimagelist.StatusImageViewPager;

public final class ImageDownloadTask extends Lambda implements Function0 {
    public final StatusListImagesActivitySDK30 activity;

    public ImageDownloadTask(StatusListImagesActivitySDK30 activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        ArrayList<DocumentFile> arrayList = this.activity.statusImages;
        Intrinsics.checkNotNull(arrayList);
        // An empty list makes the call a no-op that still returns Unit; a null list fails the
        // checkNotNull above instead.
        if (arrayList.size() > 0) {
            StatusListImagesActivitySDK30 statusListImagesActivitySDK30 = this.activity;
            ArrayList<DocumentFile> arrayList2 = statusListImagesActivitySDK30.statusImages;
            Uri uri = arrayList2.get(((StatusImageViewPager) statusListImagesActivitySDK30.findViewById(R.id.viewpager_images)).getCurrentItem()).getUri();
            Intrinsics.checkNotNullExpressionValue(uri, "listOfImages[viewpager_images.currentItem].uri");
            statusListImagesActivitySDK30.shareImage(uri);
        }
        return Unit.INSTANCE;
    }
}
