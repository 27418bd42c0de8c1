package app.stickers;

import android.view.View;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.Objects;

import kb.m0_2;
import kb.z_2;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.models.FirebaseDataModel;
import statussaver.deleted.messages.savevidieos.models.stickers.StickerCategoryModel;
import statussaver.deleted.messages.savevidieos.ui.stickers.StickersMainActivity;

import v5.z51;

/**
 * Receives the stickers data load for StickersMainActivity. A failure only hides the loader.
 */
public final class StickersDataListener implements q8.n_2 {
    public   final StickersMainActivity activity;

    @Override
    public   void b(q8.a_2 failed) {
        ((ProgressBar)this.activity.findViewById(R.id.pbLoader)).setVisibility(View.GONE);
    }

    public StickersDataListener(StickersMainActivity stickersMainActivity) {

        super();
        this.activity = stickersMainActivity;
    }

    @Override
    public  void a(z51 dataSnapshot) {
        // The snapshot value is converted to FirebaseDataModel. A null result throws before
        // categories are stored.
        Object value = z8.a_2.b(((d9.i_2)dataSnapshot.p).o.getValue(), FirebaseDataModel.class);
        FirebaseDataModel dataModel = (FirebaseDataModel)value;
        StickersViewModel2 viewModel = this.activity.getMainViewModel();
        Objects.requireNonNull(dataModel);
        ArrayList<StickerCategoryModel> categoriesList = dataModel.getCategories_list();
         // Categories are stored at once; packs are filled in by FetchStickersContinuation, which
         // is started on the activity.
         viewModel.categories = categoriesList;
        z_2 dispatcher = m0_2.a;
        d.k_2.c(this.activity, mb.l_2.a, 0, new FetchStickersContinuation(this.activity, dataModel,  null), 2, null);

    }
}
