/* Stand-in for Google Mobile Ads (play-services-ads 20.x), which the registry does not serve:
 * only the members the app calls. No ad is ever served: every load ends in the failure callback
 * with a "no fill" error, posted on the main thread, so each screen goes on as it does offline. */
package com.google.android.gms.ads;

/** An ad request; it carries nothing, since no request leaves the device. */
public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
