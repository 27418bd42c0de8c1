package app.showimage.callbacks;

import statussaver.deleted.messages.savevidieos.ui.statussaver.showimageactivity.ShowImageActivity;

public final class ShowImageBackPressLambda extends db.f_2 implements cb.a_2 {
    public final ShowImageActivity activity;

    public ShowImageBackPressLambda(ShowImageActivity showImageActivity) {
        super(0);
        this.activity = showImageActivity;
    }

    @Override
    public final Object a() {
        // Goes through onBackPressed rather than finish(), so the activity's own back handling
        // runs.
        this.activity.onBackPressed();
        return ta.n_2.a;
    }
}
