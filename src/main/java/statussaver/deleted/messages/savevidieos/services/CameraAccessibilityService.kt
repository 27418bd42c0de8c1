package statussaver.deleted.messages.savevidieos.services

import android.Manifest
import android.accessibilityservice.AccessibilityService
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.PixelFormat
import android.hardware.Camera
import android.os.Build
import android.view.Gravity
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.InputMethodManager
import app.ads2.PreferenceStore
import org.koin.android.ext.android.inject

/**
 * Walk & Talk: while the camera overlay is switched on and WhatsApp (or WhatsApp Business, as
 * chosen on the Walk & Talk screen) was opened from that screen, the back camera's picture lies
 * half-transparent over WhatsApp, so the user sees the street while typing. Touches and the
 * keyboard pass through it. The overlay goes, and the camera is released, as soon as another app
 * comes to the front.
 */
class CameraAccessibilityService : AccessibilityService(), SurfaceHolder.Callback {

    private val preferences: PreferenceStore by inject()
    private var overlay: SurfaceView? = null
    private var camera: Camera? = null

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        if (event == null || event.eventType != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) return
        val packageName = event.packageName?.toString() ?: return
        // The keyboard's own window comes and goes over WhatsApp; it changes nothing here.
        if (isInputMethod(packageName)) return
        val prefs = preferences.preferences
        val chosen = if (prefs.getInt("lastSelectedWA", 0) == 2) "com.whatsapp.w4b" else "com.whatsapp"
        if (packageName == chosen && prefs.getBoolean("isCameraOverLayEnabled", false)
            && prefs.getBoolean("WhatsAppOpenFromWC", false)
        ) {
            showOverlay()
        } else {
            removeOverlay()
        }
    }

    override fun onInterrupt() {
        removeOverlay()
    }

    override fun onDestroy() {
        removeOverlay()
        super.onDestroy()
    }

    private fun isInputMethod(packageName: String): Boolean {
        val inputMethods = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        return inputMethods.enabledInputMethodList.any { it.packageName == packageName }
    }

    private fun showOverlay() {
        if (overlay != null) return
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) return
        val view = SurfaceView(this)
        view.holder.addCallback(this)
        view.alpha = 0.5f
        @Suppress("DEPRECATION")
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
            type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            PixelFormat.TRANSLUCENT
        )
        params.gravity = Gravity.TOP or Gravity.START
        try {
            (getSystemService(Context.WINDOW_SERVICE) as WindowManager).addView(view, params)
        } catch (e: RuntimeException) {
            // No overlay permission (or no window): WhatsApp just shows without the camera.
            e.printStackTrace()
            return
        }
        overlay = view
        preferences.saveBoolean("isCameraAdded", true)
    }

    private fun removeOverlay() {
        val view = overlay ?: return
        overlay = null
        releaseCamera()
        (getSystemService(Context.WINDOW_SERVICE) as WindowManager).removeView(view)
        preferences.saveBoolean("isCameraAdded", false)
    }

    @Suppress("DEPRECATION")
    override fun surfaceCreated(holder: SurfaceHolder) {
        try {
            val opened = Camera.open() ?: return
            camera = opened
            opened.setDisplayOrientation(90)
            opened.setPreviewDisplay(holder)
            opened.startPreview()
        } catch (e: Exception) {
            // The camera is busy or missing: the overlay stays, without a picture.
            e.printStackTrace()
            releaseCamera()
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        releaseCamera()
    }

    @Suppress("DEPRECATION")
    private fun releaseCamera() {
        val opened = camera ?: return
        camera = null
        opened.stopPreview()
        opened.release()
    }
}
