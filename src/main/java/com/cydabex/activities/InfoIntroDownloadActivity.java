/*
 * Shows a screen inviting the user to get the full version. onCreate inflates the layout, animates
 * the headline, text and icon in from above and the download button from below, and wires two
 * buttons. The download button calls initSecurity. On the Google Play build, initSecurity hands
 * off to AppIntentUtils.openCydaBex; otherwise it opens the full-download URL from the endpoint
 * info in Chrome. Either way it then logs a click whose action name tells the two paths apart. The
 * close button only finishes the activity.
 */
package com.cydabex.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.utils.AppIntentUtils;
import com.cydabex.services.analytics.beans.ClickInfo;
import com.cydabex.databinding2.InfoIntroToDownloadFullVersionBinding;

public final class InfoIntroDownloadActivity extends BaseActivity {
    private InfoIntroToDownloadFullVersionBinding binding;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        InfoIntroToDownloadFullVersionBinding inflate = InfoIntroToDownloadFullVersionBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        setContentView(inflate.getRoot());
        animateViews();
        this.binding.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                InfoIntroDownloadActivity.this.initSecurity();
            }
        });
        this.binding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                InfoIntroDownloadActivity.this.close();
            }
        });
    }

    private final void animateViews() {
        slideUp(this.binding.headline);
        slideUp(this.binding.text);
        slideUp(this.binding.icon);
        slideDown(this.binding.downloadButton);
    }

    /**
     * Shifts the view 20 px up with a zero-length animation. When that ends, it makes the view
     * visible and moves it 20 px back down over one second, so the view comes to rest at the
     * offset it started from.
     */
    private final void slideUp(final View view) {
        ViewCompat.animate(view).setDuration(0L).translationYBy(-20.0f).withEndAction(new Runnable() {
            @Override
            public final void run() {
                view.setVisibility(View.VISIBLE);
                ViewCompat.animate(view).setDuration(1000L).translationYBy(20.0f);
            }
        });
    }

    /**
     * Mirror of slideUp: the view first jumps 20 px down, then rises 20 px over one second.
     */
    private final void slideDown(final View view) {
        ViewCompat.animate(view).setDuration(0L).translationYBy(20.0f).withEndAction(new Runnable() {
            @Override
            public final void run() {
                view.setVisibility(View.VISIBLE);
                ViewCompat.animate(view).setDuration(1000L).translationYBy(-20.0f);
            }
        });
    }

    public final void initSecurity() {
        String action;
        if (CydaBexApp.isGooglePlayVersion()) {
            AppIntentUtils.INSTANCE.openCydaBex((BaseActivity) this);
            action = "videoInvitacionVFull_gplay";
        } else {
            // The URL is read on each tap from the endpoint info held by getMoneyFormatter, so it
            // follows the current configuration.
            String url = getMoneyFormatter().getEndPointInfo().getFullDownloadUrl();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Limiting the intent to the Chrome package leaves it with no handler when Chrome is
            // missing, which is the case the error_navigator_not_found string is passed for.
            intent.setPackage("com.android.chrome");
            AppIntentUtils.INSTANCE.startActivityOrToast(this, intent, getString(R.string.error_navigator_not_found));
            action = "videoInvitacionVFull";
        }
        // Runs after either branch; the _gplay suffix marks the Play build, and the second
        // ClickInfo argument is null.
        getAnalyticsService().trackClick(this, new ClickInfo(action, null));
    }

    public final void close() {
        finish();
    }
}
