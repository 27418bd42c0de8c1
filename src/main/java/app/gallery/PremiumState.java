package app.gallery;

import androidx.lifecycle.ViewModel;

import app.callbacks.FlagReader;
import app.data.DataRepository;

import kotlin.jvm.internal.Intrinsics;

/**
 * View model of the status image pagers: the premium flag, the shared repository whose ad
 * LiveData the pagers observe, and whether the swipe hint has been dismissed.
 */
public final class PremiumState extends ViewModel {
    public static final String SWIPE_HINT_SHOWN = "isSwipeHintShown";
    public final DataRepository repository;
    // The pagers read the same repository under this name too.
    public final DataRepository state;

    public PremiumState(DataRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
        this.state = repository;
    }

    public final boolean getIsPremium() {
        return FlagReader.readFlag(repository, "purchased");
    }

    public final boolean isSwipeHintShown() {
        return Boolean.TRUE.equals(repository.getBoolean(SWIPE_HINT_SHOWN));
    }

    public final void onSwipeHintDismissed() {
        repository.putBoolean(SWIPE_HINT_SHOWN, true);
    }

    // The gallery image viewer's names for the same step (its hint's close and skip buttons).
    public final void onHintClosed() {
        onSwipeHintDismissed();
    }

    public final void onHintDismissed() {
        onSwipeHintDismissed();
    }
}
