/*
 * Shows the splash layout and, after a fixed delay counted from each resume, opens the init screen
 * and closes itself. On Android 12 and later it also runs a custom exit animation for the system
 * splash. In that animation the system splash view fades out, the logo in this layout is dimmed
 * and then restored, and the icon slides down. All delayed work goes through one main-thread
 * handler. onPause cancels the pending navigation, and onDestroy clears every pending callback.
 */
package com.cydabex.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.InflateException
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.window.SplashScreen
import android.window.SplashScreenView
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import com.cydabex.library.databinding.ActivitySplashBinding
import com.cydabex.R
import com.cydabex.login.InitActivity
import logging.Logger

@SuppressLint("CustomSplashScreen")
class SplashActivity : AppCompatActivity() {

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kept as a single instance so onPause can cancel exactly the callback that onResume posted.
     */
    private val proceedRunnable = Runnable { proceed(this) }
    private lateinit var binding: ActivitySplashBinding

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending navigation and animation steps so none of them runs after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    private fun goToInit() {
        val intent = Intent(this, InitActivity::class.java)
        startActivity(intent)
        finish()
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private fun startExitAnimation(activity: SplashActivity, splashScreenView: SplashScreenView) {
        // A zero-length animation to full alpha that serves only to run fadeOutSplash from its end
        // action.
        splashScreenView
            .animate()
            .alpha(1.0f)
            .setDuration(0)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction {
                fadeOutSplash(splashScreenView, activity)
            }
            .start()

        val icon: View? = splashScreenView.iconView
        if (icon != null) {
            // The icon slide is posted 300 ms after the exit animation begins, so it overlaps the
            // 1000 ms fade.
            handler.postDelayed({ slideIconAway(icon) }, 300)
        }
    }

    private fun fadeOutSplash(splashScreenView: SplashScreenView, activity: SplashActivity) {
        splashScreenView
            .animate()
            .alpha(0.0f)
            .setDuration(1000)
            .setInterpolator(AccelerateInterpolator())
            .start()
        // Logo dimming starts 200 ms into the splash fade: dimLogo jumps the logo to 0.3 alpha,
        // then restoreLogo brings it back to full over 800 ms.
        handler.postDelayed({ dimLogo(activity) }, 200)
    }

    private fun dimLogo(activity: SplashActivity) {
        activity.binding.logo
            .animate()
            .alpha(0.3f)
            .setDuration(0)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction {
                restoreLogo(activity)
            }
            .start()
    }

    private fun restoreLogo(activity: SplashActivity) {
        activity.binding.logo
            .animate()
            .alpha(1.0f)
            .setDuration(800)
            .setInterpolator(AccelerateInterpolator())
            .start()
    }

    private fun slideIconAway(icon: View) {
        icon
            .animate()
            .translationY(500f)
            .setDuration(800)
    }

    private fun proceed(activity: SplashActivity) {
        activity.goToInit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.info("SplashActivity", "onCreate")

        super.onCreate(savedInstanceState)
        // Set after super.onCreate but before setContentView, so the inflated views pick up the
        // splash theme.
        setTheme(R.style.AppThemeSplash)
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations, so the splash
        // draws edge to edge.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        try {
            binding = ActivitySplashBinding.inflate(layoutInflater)
            setContentView(binding.root)
            // The exit animation listener exists only from API 31, which matches the RequiresApi
            // on startExitAnimation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                splashScreen.setOnExitAnimationListener(
                    SplashScreen.OnExitAnimationListener { view ->
                        startExitAnimation(
                            this,
                            view
                        )
                    })
            }
        } catch (e: InflateException) {
            Logger.error("SplashActivity", "Captured InflateException", e)
            // If inflation fails, the splash is skipped and the init screen opens at once.
            goToInit()
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancelling here and reposting in onResume restarts the full 2200 ms wait after each
        // return to the foreground.
        handler.removeCallbacks(proceedRunnable)
    }

    override fun onResume() {
        super.onResume()
        // Move on to the init screen once the splash delay has passed
        handler.postDelayed(proceedRunnable, 2200)
    }
}
