package statussaver.deleted.messages.savevidieos.ui.statusimagelist;

import u4.a_2;
import u4.j_2;

public final class InterstitialDismissCallback extends j_2 {
    public final StatusListImagesActivity activity;

    public InterstitialDismissCallback(StatusListImagesActivity statusListImagesActivity) {
        this.activity = statusListImagesActivity;
    }

    @Override
    public void a() {
    }

    @Override
    public void b(a_2 adError) {
    }

    @Override
    public void c() {
        this.activity.interstitialAd = null;
        this.activity.onBackPressed();
    }
}
