/*
 * Holds what a gallery screen observes: four LiveData lists of WhatsApp and WhatsApp Business
 * image files and video details, pass-throughs to the DataRepository's internet and back-press
 * interstitial LiveData, and a premium flag read from preferences. The lists hold no value until
 * something sets them, and viewModelJob lives from construction until onCleared cancels it.
 */
package statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.ads2.PreferenceStore;
import app.ads2.VideoFileDetail;

import kotlinx.coroutines.JobKt;

import java.io.File;
import java.util.ArrayList;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;

import statussaver.deleted.messages.savevidieos.utils.RemoteAdDetails;

import app.data.DataRepository;

@Keep
public final class GalleryViewModel extends ViewModel {
    private final PreferenceStore tinyDB;
    private final DataRepository dataRepos;
    /**
     * Not final: setContext can swap it after construction.
     */
    private Context context;
    /**
     * Created in the constructor and cancelled in onCleared.
     */
    private CompletableJob viewModelJob;

    /**
     * Each LiveData starts with no value, so getValue returns null until a list is set or posted.
     */
    private MutableLiveData<ArrayList<File>> whatsAppImagesList;
    private MutableLiveData<ArrayList<VideoFileDetail>> whatsAppVideosList;
    private MutableLiveData<ArrayList<File>> whatsAppBusinessImagesList;
    private MutableLiveData<ArrayList<VideoFileDetail>> whatsAppBusinessVideosList;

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

    public final MutableLiveData<ArrayList<File>> getWhatsAppBusinessImagesList() {
        return this.whatsAppBusinessImagesList;
    }

    /**
     * Replacing a LiveData object leaves observers of the old one without further updates.
     */
    public final void setWhatsAppBusinessImagesList(MutableLiveData<ArrayList<File>> whatsAppBusinessImagesList) {

        this.whatsAppBusinessImagesList = whatsAppBusinessImagesList;
    }

    public final MutableLiveData<ArrayList<VideoFileDetail>> getWhatsAppBusinessVideosList() {
        return this.whatsAppBusinessVideosList;
    }

    public final void setWhatsAppBusinessVideosList(MutableLiveData<ArrayList<VideoFileDetail>> whatsAppBusinessVideosList) {

        this.whatsAppBusinessVideosList = whatsAppBusinessVideosList;
    }

    public final MutableLiveData<ArrayList<File>> getWhatsAppImagesList() {
        return this.whatsAppImagesList;
    }

    public final void setWhatsAppImagesList(MutableLiveData<ArrayList<File>> whatsAppImagesList) {

        this.whatsAppImagesList = whatsAppImagesList;
    }

    public final MutableLiveData<ArrayList<VideoFileDetail>> getWhatsAppVideosList() {
        return this.whatsAppVideosList;
    }

    public final void setWhatsAppVideosList(MutableLiveData<ArrayList<VideoFileDetail>> whatsAppVideosList) {

        this.whatsAppVideosList = whatsAppVideosList;
    }

    /**
     * Returns the repository's own LiveData, so every caller shares the same value.
     */
    public final MutableLiveData<Boolean> getIsInternet() {
        return this.dataRepos.isInternet;
    }

    public final MutableLiveData<RemoteAdDetails> getMainBackPressInterstialValue() {
        return this.dataRepos.glBackPressInterstitial;
    }

    /**
     * False when the "purchased" key was never saved.
     */
    public final boolean getIsPremium() {
        return this.tinyDB.preferences.getBoolean("purchased", false);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Cancels the job when the view model is discarded.
        this.viewModelJob.cancel(null);
    }

    public GalleryViewModel(Context context, PreferenceStore tinyDB, DataRepository dataRepos) {

        super();
        this.tinyDB = tinyDB;
        this.dataRepos = dataRepos;
        this.context = context;
        this.viewModelJob = JobKt.Job((Job) null);
        this.whatsAppImagesList = new MutableLiveData<>();
        this.whatsAppVideosList = new MutableLiveData<>();
        this.whatsAppBusinessImagesList = new MutableLiveData<>();
        this.whatsAppBusinessVideosList = new MutableLiveData<>();
    }
}
