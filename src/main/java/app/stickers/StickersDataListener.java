/*
 * Receives the sticker data tree from a Firebase Realtime Database listener and maps it onto
 * FirebaseDataModel. It stores that model's category list in the main activity's view model, then
 * hands the whole model to launchFetchStickers for the rest of the loading. On cancellation it
 * only hides the loading spinner and leaves the view model untouched.
 */
package app.stickers;

import android.view.View;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.Objects;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.models.FirebaseDataModel;
import statussaver.deleted.messages.savevidieos.models.stickers.StickerCategoryModel;
import statussaver.deleted.messages.savevidieos.ui.stickers.StickersMainActivity;

import com.google.firebase.database.ValueEventListener;

public final class StickersDataListener implements ValueEventListener {
    public   final StickersMainActivity activity;

    @Override
    public   void onCancelled(DatabaseError failed) {
        ((ProgressBar)this.activity.findViewById(R.id.pbLoader)).setVisibility(View.GONE);
    }

    public StickersDataListener(StickersMainActivity stickersMainActivity) {

        super();
        this.activity = stickersMainActivity;
    }

    @Override
    public  void onDataChange(DataSnapshot dataSnapshot) {
        Object value = dataSnapshot.getValue(FirebaseDataModel.class);
        FirebaseDataModel dataModel = (FirebaseDataModel)value;
        StickersViewModel2 viewModel = this.activity.getMainViewModel();
        // An empty snapshot makes getValue return null, so this throws before categories is
        // replaced or the fetch starts.
        Objects.requireNonNull(dataModel);
        ArrayList<StickerCategoryModel> categoriesList = dataModel.getCategories_list();
         viewModel.categories = categoriesList;
        FetchStickersContinuationKt.launchFetchStickers(this.activity, dataModel);

    }
}
