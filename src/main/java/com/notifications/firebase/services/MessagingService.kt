package com.notifications.firebase.services

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.preference.PreferenceManager
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import notifications.NotificationTask

/**
 * The app's Firebase Cloud Messaging service: a data message carrying a promotion (url, title,
 * short_desc, long_desc, icon, feature) is posted as the app's custom notification
 * (NotificationTask) while Remote Config's "is_notificationFcm" setting allows it.
 */
class MessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        val url = data["url"] ?: return
        val iconUrl = data["icon"] ?: return
        val featureUrl = data["feature"] ?: return
        val enabled = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_notificationFcm", true)
        if (!enabled) return
        val task = NotificationTask(
            url, applicationContext, data["title"] ?: "", data["short_desc"] ?: "", data["long_desc"],
            (System.currentTimeMillis() % Int.MAX_VALUE).toInt(), iconUrl, featureUrl
        )
        // Picasso fills the notification's images from the main thread.
        Handler(Looper.getMainLooper()).post(task)
    }

    override fun onNewToken(token: String) {
        Log.d(TAG, "new FCM token")
    }

    companion object {
        private const val TAG = "MessagingService"

        /** Registers this install with Firebase Cloud Messaging (asks for its registration token). */
        @JvmStatic
        fun register(context: Context) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                Log.d(TAG, if (task.isSuccessful) "registered with FCM" else "FCM registration failed")
            }
        }
    }
}
