/*
 * ViewModel that throws at construction when given a null repository and keeps no reference to it
 * afterwards.
 */
package app.clicks;

import androidx.lifecycle.ViewModel;

import app.data.DataRepository;
import kotlin.jvm.internal.Intrinsics;

public final class DataViewModel extends ViewModel {
    public DataViewModel(DataRepository dataRepos) {
        super();
        Intrinsics.checkNotNullParameter(dataRepos, "dataRepos");
    }
}
