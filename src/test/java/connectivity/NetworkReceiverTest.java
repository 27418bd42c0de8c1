/*
 * Drives NetworkReceiver.onReceive with a CONNECTIVITY_ACTION broadcast twice. Before each call
 * the shadow ConnectivityManager reports the active network first with, then without, the internet
 * capability. The repository's internetStatus is expected to read TRUE and then FALSE.
 */
package connectivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.data.DataRepository;

/** Connectivity broadcasts reach the repository's internet status. */
@RunWith(RobolectricTestRunner.class)
public class NetworkReceiverTest {

    @After
    public void tearDown() {
        FirebaseApp.clearInstancesForTest();
    }

    @Test
    public void broadcastsSetTheInternetStatus() {
        Context context = RuntimeEnvironment.getApplication();
        NetworkReceiver receiver = new NetworkReceiver();
        // Taken from the receiver itself, so the test reads the same repository instance the
        // receiver writes to.
        DataRepository repository = receiver.getRepo();
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        // Only NET_CAPABILITY_INTERNET is added; this is what marks the active network as online.
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), online);
        receiver.onReceive(context, change);
        assertEquals(Boolean.TRUE, repository.internetStatus.getValue());

        // A fresh capabilities object carries no capabilities, so the same active network now
        // counts as offline.
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        receiver.onReceive(context, change);
        assertEquals(Boolean.FALSE, repository.internetStatus.getValue());
    }
}
