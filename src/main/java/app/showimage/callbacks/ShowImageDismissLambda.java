package app.showimage.callbacks;

import statussaver.deleted.messages.savevidieos.ui.statussaver.showimageactivity.ShowImageActivity;

public final class ShowImageDismissLambda extends db.f_2 implements cb.a_2 {
    public final int variant;
    public final ShowImageActivity activity;

    public ShowImageDismissLambda(int i, ShowImageActivity showImageActivity) {
        super(0);
        this.variant = i;
        this.activity = showImageActivity;
    }

    /**
     * Only variant 2 has a branch, and it only reads the activity reference. Every variant returns
     * ta.n_2.a with no other effect.
     */
    @Override
    public final Object a() {
        switch (this.variant) {
            case 2:
                ShowImageActivity showImageActivity = this.activity;
                int i = ShowImageActivity.DEFAULT_VALUE;
                showImageActivity.getClass();
                break;
        }
        return ta.n_2.a;
    }
}
