/*
 * Shows a full-window splash layout and, two seconds after each resume, opens InitActivity and
 * finishes itself. The Handler is bound to the looper of the thread that constructs the activity,
 * and pending posts are dropped in onDestroy so a delayed start cannot fire after destruction.
 */
package com.cydabex.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.cydabex.R;
import com.cydabex.login.InitActivity;

public final class SplashActivity extends androidx.appcompat.app.AppCompatActivity {
    private final Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is applied before setContentView so the splash layout inflates with it.
        setTheme(R.style.AppThemeSplash);

        // FLAG_LAYOUT_NO_LIMITS lets the window extend beyond the screen's normal bounds, for
        // example under the system bars.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void onResume() {
        super.onResume();

        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                Intent incrementedTopCompatibilityIntent = new Intent((Context)SplashActivity.this, InitActivity.class);
                SplashActivity.this.startActivity(incrementedTopCompatibilityIntent);
                // Finishing removes the splash from the back stack, so pressing back from
                // InitActivity does not return to it.
                SplashActivity.this.finish();
            }
        }, 2000L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every callback and message on this handler, including a delayed
        // start that has not run yet.
        handler.removeCallbacksAndMessages((Object)null);
    }

   public SplashActivity() {
      this.handler = new Handler();
   }
}
