/*
 * A no-argument Kotlin function object that, when invoked, passes the URI of the image at the
 * pager's current position to the activity's static shareToWhatsApp with mode 2. ImageShareTask
 * does the same with mode 1, so the two differ only in that number.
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

public final class ImageOpenTask extends Lambda implements Function0 {
    public final StatusListImagesActivitySDK30 activity;

    public ImageOpenTask(StatusListImagesActivitySDK30 activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        ArrayList<DocumentFile> list = this.activity.statusImages;
        Intrinsics.checkNotNull(list);
        // The index comes from the pager's current item, so the list and the pager's pages must
        // line up; with no images nothing is passed on and Unit is still returned.
        if (list.size() > 0) {
            StatusListImagesActivitySDK30 statusListImagesActivitySDK30 = this.activity;
            ArrayList<DocumentFile> list2 = statusListImagesActivitySDK30.statusImages;
            Intrinsics.checkNotNull(list2);
            Uri uri = list2.get(((StatusImageViewPager) this.activity.findViewById(R.id.viewpager_images)).getCurrentItem()).getUri();
            Intrinsics.checkNotNullExpressionValue(uri, "listOfImages!![viewpager_images.currentItem].uri");
            StatusListImagesActivitySDK30.shareToWhatsApp(statusListImagesActivitySDK30, 2, uri);
        }
        return Unit.INSTANCE;
    }
}
