/*
 * Forwards an ad load request to a native ad controller, passing the name, flag and value through
 * unchanged and taking the priority from the remote ad details.
 */
package app.callbacks;

import app.ads2.NativeAdController;
import kotlin.jvm.internal.Intrinsics;
import statussaver.deleted.messages.savevidieos.utils.RemoteAdDetails;

public final class AdRequestHelper {
    public static void requestPriority(NativeAdController nativeAdController, RemoteAdDetails remoteAdDetails, String name, boolean flag, int value) {
        // A null controller throws here, before the remote details are read.
        Intrinsics.checkNotNull(nativeAdController);
        nativeAdController.loadForPriority(name, remoteAdDetails.getPriority(), flag, value);
    }
}
