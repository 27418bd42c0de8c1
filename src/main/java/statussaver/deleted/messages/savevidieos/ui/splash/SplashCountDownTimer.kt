package statussaver.deleted.messages.savevidieos.ui.splash

import android.os.CountDownTimer

/** The splash countdown: when it runs out the splash proceeds to Home. */
class SplashCountDownTimer(
    private val activity: NewSplashActivity,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        activity.skipCounter = (millisUntilFinished / 1000).toInt()
    }

    override fun onFinish() {
        activity.proceedToHome()
    }
}
