/*
 * Holds a required DataRepository for the lifetime of an Android ViewModel, rejecting a null
 * repository before storing it.
 */
package dataflow;

import androidx.lifecycle.ViewModel;

import app.data.DataRepository;
import kotlin.jvm.internal.Intrinsics;

public final class DataRepoViewModel extends ViewModel {

    public final DataRepository dataRepository;

    public DataRepoViewModel(DataRepository dataRepository) {
        super();
        Intrinsics.checkNotNullParameter(dataRepository, "dataRepos");
        this.dataRepository = dataRepository;
    }

}
