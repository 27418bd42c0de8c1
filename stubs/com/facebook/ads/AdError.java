/* Stand-in for Facebook Audience Network (audience-network-sdk 5.8.0 API): the served SDK loads its
 * implementation from a dex at run time and never calls back on the Robolectric host. Only the members
 * the app calls. No ad is ever served: every load ends in the listener's onError (no fill), posted on
 * the main thread, so the screen goes on as it does offline. */
package com.facebook.ads;

public class AdError {
    public static final int NO_FILL_ERROR_CODE = 1001;
    public static final AdError NO_FILL = new AdError(NO_FILL_ERROR_CODE, "No Fill");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
