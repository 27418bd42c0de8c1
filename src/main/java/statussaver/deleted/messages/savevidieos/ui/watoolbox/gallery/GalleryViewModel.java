package statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.r_2;

import app.ads2.PreferenceStore;
import app.ads2.VideoFileDetail;

import extensions.JobHelper;

import java.io.File;
import java.util.ArrayList;

import coroutines.CompletableJob;
import coroutines.Job;

import statussaver.deleted.messages.savevidieos.utils.RemoteAdDetails;

import repository.DataRepository;

@Keep
public final class GalleryViewModel extends ViewModel {
    private final PreferenceStore tinyDB;
    private final DataRepository dataRepos;
    private Context context;
    private CompletableJob viewModelJob;

    private r_2<ArrayList<File>> whatsAppImagesList;
    private r_2<ArrayList<VideoFileDetail>> whatsAppVideosList;
    private r_2<ArrayList<File>> whatsAppBusinessImagesList;
    private r_2<ArrayList<VideoFileDetail>> whatsAppBusinessVideosList;

    public final Context getContext() {
        return this.context;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final DataRepository getDataRepos() {
        return this.dataRepos;
    }

    public final PreferenceStore getTinyDB() {
        return this.tinyDB;
    }

    public final r_2<ArrayList<File>> getWhatsAppBusinessImagesList() {
        return this.whatsAppBusinessImagesList;
    }

    public final void setWhatsAppBusinessImagesList(r_2<ArrayList<File>> whatsAppBusinessImagesList) {

        this.whatsAppBusinessImagesList = whatsAppBusinessImagesList;
    }

    public final r_2<ArrayList<VideoFileDetail>> getWhatsAppBusinessVideosList() {
        return this.whatsAppBusinessVideosList;
    }

    public final void setWhatsAppBusinessVideosList(r_2<ArrayList<VideoFileDetail>> whatsAppBusinessVideosList) {

        this.whatsAppBusinessVideosList = whatsAppBusinessVideosList;
    }

    public final r_2<ArrayList<File>> getWhatsAppImagesList() {
        return this.whatsAppImagesList;
    }

    public final void setWhatsAppImagesList(r_2<ArrayList<File>> whatsAppImagesList) {

        this.whatsAppImagesList = whatsAppImagesList;
    }

    public final r_2<ArrayList<VideoFileDetail>> getWhatsAppVideosList() {
        return this.whatsAppVideosList;
    }

    public final void setWhatsAppVideosList(r_2<ArrayList<VideoFileDetail>> whatsAppVideosList) {

        this.whatsAppVideosList = whatsAppVideosList;
    }

    /**
     * Returns the repository's own holder object, so every user of the repository sees the same
     * one.
     */
    public final r_2<Boolean> getIsInternet() {
        return this.dataRepos.isInternet;
    }

    public final r_2<RemoteAdDetails> getMainBackPressInterstialValue() {
        return this.dataRepos.mainBackPressInterstialValue;
    }

    /**
     * True only once "purchased" has been stored as true. It defaults to false when the key was
     * never written.
     */
    public final boolean getIsPremium() {
        return this.tinyDB.preferences.getBoolean("purchased", false);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Cancelling viewModelJob when the view model is cleared ends anything started under it.
        Job.DefaultImpls.cancel$default(this.viewModelJob, null, 1, null);
    }

    public GalleryViewModel(Context context, PreferenceStore tinyDB, DataRepository dataRepos) {

        super();
        this.tinyDB = tinyDB;
        this.dataRepos = dataRepos;
        this.context = context;
        this.viewModelJob = JobHelper.create((Job) null, 1, (Object) null);
        this.whatsAppImagesList = new r_2<>();
        this.whatsAppVideosList = new r_2<>();
        this.whatsAppBusinessImagesList = new r_2<>();
        this.whatsAppBusinessVideosList = new r_2<>();
    }
}
