/*
 * An AndroidX ViewModel that is also a Koin component; its constructor throws NullPointerException
 * if either the preference store or the data repository is null.
 */
package app.download;

import androidx.lifecycle.ViewModel;
import org.koin.core.Koin;
import org.koin.core.KoinComponent;

import app.ads2.PreferenceStore;
import app.data.DataRepository;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class StatusViewModel extends ViewModel implements KoinComponent {
    public StatusViewModel(PreferenceStore preferenceStore, DataRepository dataRepository) {
        Intrinsics.checkNotNullParameter(preferenceStore, "tinyDB");
        Intrinsics.checkNotNullParameter(dataRepository, "dataRepository");
        new ArrayList();
    }

    @Override
    public Koin getKoin() {
        // Uses the interface's default implementation to find the Koin instance.
        return KoinComponent.DefaultImpls.getKoin(this);
    }

}
