/*
 * WhatsAppWebActivity loads WhatsApp Web in a WebView with JavaScript and DOM storage on and a
 * Firefox user agent. After a load error, the system's connectivity broadcast makes it reload once
 * the network has internet again. The error is then cleared, so a second broadcast does not
 * reload.
 */
package statussaver.deleted.messages.savevidieos.ui.watoolbox.whatsappweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import statussaver.deleted.messages.savevidieos.R;

@RunWith(RobolectricTestRunner.class)
public class WhatsAppWebActivityTest {

    @Test
    public void opensWhatsAppWebAsADesktopBrowserAndReloadsWhenTheNetworkReturns() {
        WhatsAppWebActivity activity = Robolectric.buildActivity(WhatsAppWebActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.webview);
        // The initial URL is loaded during setup.
        assertEquals("https://web.whatsapp.com/", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().getDomStorageEnabled());
        // A Firefox user agent makes the site see a desktop browser.
        assertTrue(web.getSettings().getUserAgentString().contains("Firefox"));

        // The host lookup fails while offline; once the connection is back (the system's
        // connectivity broadcast) the page loads again.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", "https://web.whatsapp.com/");
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The active network gets the INTERNET capability so the activity sees itself as online.
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), online);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling runs the broadcast receiver on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one reload after the network came back.
        assertEquals(1, shadowOf(web).getReloadInvocations());
        // The error is cleared, so a later connectivity change does not reload again.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }
}
