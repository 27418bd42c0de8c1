package statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery;

import u4.a_2;
import u4.j_2;

/**
 * Finishes GalleryActivity unless it is already finishing, and drops its interstitialAd reference.
 * Errors passed to b are ignored.
 */
public final class ActivityFinishCallback extends j_2 {

    public final GalleryActivity activity;

    @Override
    public void a() {
        if (!this.activity.isFinishing())
            this.activity.finish();
    }

    @Override
    public void b(a_2 error) {
    }

    @Override
    public void c() {
        this.activity.interstitialAd = null;
    }

    public ActivityFinishCallback(GalleryActivity activity) {

        this.activity = activity;

    }
}
