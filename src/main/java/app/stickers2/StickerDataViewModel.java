/*
 * AndroidX ViewModel that holds a data repository and a preference store; the constructor throws
 * at once, naming the parameter, if either is null.
 */
package app.stickers2;

import androidx.lifecycle.ViewModel;

import app.ads2.PreferenceStore;
import app.data.DataRepository;

import kotlin.jvm.internal.Intrinsics;

public final class StickerDataViewModel extends ViewModel {
    public final DataRepository repository;
    public final PreferenceStore tinyDb;

    public StickerDataViewModel(DataRepository dataRepository, PreferenceStore tinyDB) {
        super();
        Intrinsics.checkNotNullParameter(dataRepository, "dataRepository");
        Intrinsics.checkNotNullParameter(tinyDB, "tinyDB");
        this.repository = dataRepository;
        this.tinyDb = tinyDB;
    }
}
