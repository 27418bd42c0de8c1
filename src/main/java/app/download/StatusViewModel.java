package app.download;

import androidx.lifecycle.y_2;

import app.ads2.PreferenceStore;
import app.data.DataRepository;
import m8.Intrinsics;

import java.util.ArrayList;

public final class StatusViewModel extends y_2 implements fc.e_2 {
    public StatusViewModel(PreferenceStore preferenceStore, DataRepository dataRepository) {
        Intrinsics.g(preferenceStore, "tinyDB");
        Intrinsics.g(dataRepository, "dataRepository");
        new ArrayList();
    }

    @Override
    public fc.a_2 g() {
        return fc.e_2.a_2.a();
    }

}
