package app.di2;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

import app.data.DataRepository;
import app.home.PreferencesViewModel;

/** The app module as MyApplication starts it: each key gives the type that is asked for. */
@RunWith(RobolectricTestRunner.class)
public class AppModuleTest {

    @After
    public void tearDown() {
        FirebaseApp.clearInstancesForTest();
    }

    @Test
    public void keysResolveToTheirOwnTypes() {
        // These two builders were crossed in the module (Home's settings view model came out as a
        // status view model and the other way round).
        assertTrue(KoinJavaComponent.get(PreferencesViewModel.class) instanceof PreferencesViewModel);
        assertTrue(KoinJavaComponent.get(app.statussave.StatusViewModel.class) instanceof app.statussave.StatusViewModel);
        // The repository needs the logger the module did not register before.
        DataRepository repository = KoinJavaComponent.get(DataRepository.class);
        assertSame(repository, KoinJavaComponent.get(DataRepository.class));
    }
}
