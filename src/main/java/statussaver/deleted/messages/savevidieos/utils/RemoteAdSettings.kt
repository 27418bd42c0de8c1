/*
 * Holds remotely supplied settings as a Gson-mapped record with one RemoteAdDetails entry per JSON
 * key named in each SerializedName annotation. Every entry defaults to RemoteAdDetails(true, 0),
 * so a key missing from the parsed JSON keeps that value instead of staying unset. Property names
 * and JSON keys can differ, as with open_ad, which reads the key App_open.
 */
package statussaver.deleted.messages.savevidieos.utils

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops the shrinker from removing or renaming this class and its members, which Gson reads
 * by reflection. Because every parameter has a default, Kotlin also emits a no-argument
 * constructor, which Gson uses so that the defaults take effect.
 */
@Keep
data class RemoteAdSettings(
    @SerializedName("is_notificationFcm") val is_notificationFcm: RemoteAdDetails = RemoteAdDetails(true, 0),
    @SerializedName("App_open") val open_ad: RemoteAdDetails = RemoteAdDetails(true, 0),
    @SerializedName("Splash_Interstitial") val Splash_Interstitial: RemoteAdDetails = RemoteAdDetails(true, 0),
    @SerializedName("Home_Native") val Home_Native: RemoteAdDetails = RemoteAdDetails(true, 0),
    @SerializedName("SS_Bottom_Native") val SS_Bottom_Native: RemoteAdDetails = RemoteAdDetails(true, 0),
    @SerializedName("SS_BackPress_interstitial") val SS_BackPress_interstitial: RemoteAdDetails = RemoteAdDetails(true, 0),
    @SerializedName("SS_Media_BackPress_interstitial") val SS_Media_BackPress_interstitial: RemoteAdDetails = RemoteAdDetails(true, 0),
    @SerializedName("SS_Media_Bottom_Native") val SS_Media_Bottom_Native: RemoteAdDetails = RemoteAdDetails(true, 0),
    @SerializedName("MR_BackPress_interstitial") val MR_BackPress_interstitial: RemoteAdDetails = RemoteAdDetails(true, 0),
    @SerializedName("MR_Bottom_Native") val MR_Bottom_Native: RemoteAdDetails = RemoteAdDetails(true, 0),
    @SerializedName("add_to_wa_interstitial") val add_to_wa_interstitial: RemoteAdDetails = RemoteAdDetails(true, 0),
    @SerializedName("WS_BackPress_interstitial") val WS_BackPress_interstitial: RemoteAdDetails = RemoteAdDetails(true, 0),
    @SerializedName("FC_BackPress_interstitial") val FC_BackPress_interstitial: RemoteAdDetails = RemoteAdDetails(true, 0),
    @SerializedName("WC_BackPress_interstitial") val WC_BackPress_interstitial: RemoteAdDetails = RemoteAdDetails(true, 0),
    @SerializedName("DM_BackPress_interstitial") val DM_BackPress_interstitial: RemoteAdDetails = RemoteAdDetails(true, 0),
    @SerializedName("GL_BackPress_interstitial") val GL_BackPress_interstitial: RemoteAdDetails = RemoteAdDetails(true, 0),
    @SerializedName("WW_BackPress_interstitial") val WW_BackPress_interstitial: RemoteAdDetails = RemoteAdDetails(true, 0),
)
