package app.home;

import androidx.lifecycle.ViewModel;

import app.ads2.PreferenceStore;
import app.callbacks.FlagReader;
import app.data.DataRepository;
import kotlin.jvm.internal.Intrinsics;

/**
 * ViewModel for managing app preferences and flags.
 */
public final class PreferencesViewModel extends ViewModel {
    
    /**
     * Every flag is read and written through this repository by key string. A getter and its
     * setter must use the same key, for example "isAutoSave".
     */
    public final DataRepository dataRepository;
    
    public PreferencesViewModel(DataRepository dataRepos) {
        super();
        Intrinsics.checkNotNullParameter(dataRepos, "dataRepos");
        this.dataRepository = dataRepos;
        this.preferences = dataRepos.preferences;
    }
    
    /**
     * Checks if auto-save feature is enabled.
     */
    public boolean isAutoSave() {
        return FlagReader.readFlag(dataRepository, "isAutoSave");
    }
    
    /**
     * Checks if user has rated the app.
     */
    public boolean isRated() {
        return FlagReader.readFlag(dataRepository, "isRated");
    }
    
    /**
     * Checks if status notification feature is enabled.
     */
    public boolean isNotificationForStatus() {
        return FlagReader.readFlag(dataRepository, "isNotificationForStatus");
    }
    
    /**
     * Sets auto-save flag.
     */
    public void setAutoSave(boolean enable) {
        dataRepository.putBoolean("isAutoSave", enable);
    }
    
    /**
     * Sets status notification flag.
     */
    public void setNotificationForStatus(boolean enable) {
        dataRepository.putBoolean("isNotificationForStatus", enable);
    }
    
    /** The preferences behind the repository's flags. */
    public final PreferenceStore preferences;

    /**
     * Checks if the user has ticked "don't show again" in the exit box.
     */
    public boolean isExitBox() {
        return FlagReader.readFlag(dataRepository, "isExitBox");
    }

    /**
     * Records that the rate dialog led the user to rate the app.
     */
    public void markRateShown() {
        dataRepository.putBoolean("isRated", true);
    }

    public void setAutoSaverEnabled(boolean enable) {
        setAutoSave(enable);
    }

    public void setStatusNotificationEnabled(boolean enable) {
        setNotificationForStatus(enable);
    }

    /**
     * Checks if the user has purchased premium.
     */
    public boolean getIsPremium() {
        // Premium status comes from the "purchased" key. This class never writes it, so it has no
        // matching setter.
        return FlagReader.readFlag(dataRepository, "purchased");
    }
}
