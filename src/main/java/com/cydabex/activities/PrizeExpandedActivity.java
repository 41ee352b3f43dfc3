/*
 * Shows one prize on a full screen. PrizeExpandedLauncher builds an Intent that carries a Prize as
 * a Parcelable under PRIZE_EXTRA_KEY. onCreate reads that extra, inflates the binding, sets window
 * transitions on API 21 and up, and passes the prize with the layout's views to
 * PrizeViews.Companion.bindPrize. If no prize arrives, it shows a toast and finishes. The close
 * button and back both hide the close button and scroll before leaving, and the prize is saved to
 * and restored from instance state under the same key.
 */
package com.cydabex.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.transition.TransitionInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydabex.R;
import com.cydabex.administracion.PrizeViews;
import com.cydabex.beans.Prize;
import com.cydabex.databinding2.ActivityPrizeExpandedBinding;
import com.cydabex.services.EndpointConfigService;
import com.cydabex.utils.ToastHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PrizeExpandedActivity extends PlayServicesActivity {
    /**
     * Shared launcher instance; passing null calls the public constructor that takes the marker,
     * which only delegates to the private one.
     */
    public static final PrizeExpandedLauncher LAUNCHER = new PrizeExpandedLauncher(null);
    private static String PRIZE_EXTRA_KEY = "PRIZE";
    private ActivityPrizeExpandedBinding binding;
    private Prize prize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before content is set, so this call comes ahead of
        // super.onCreate and setContentView.
        getWindow().requestFeature(12);
        super.onCreate(savedInstanceState);
        Bundle it = getIntent().getExtras();
        // Without this key, prize stays null and the code at the end shows a toast and closes the
        // screen.
        if (it != null && it.containsKey(PRIZE_EXTRA_KEY)) {
            readPrize(it);
        }
        ActivityPrizeExpandedBinding inflate = ActivityPrizeExpandedBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        ActivityPrizeExpandedBinding prizeExpandedBinding = this.binding;
        // binding is assigned before any listener or bind call reads it through getBinding.
        setContentView(prizeExpandedBinding.getRootView());
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // The same transition resource serves as both the enter and the exit transition.
            window.setEnterTransition(TransitionInflater.from((Context) this).inflateTransition(R.transition.enter_prizes_expanded_list));
            Window window2 = getWindow();
            window2.setExitTransition(TransitionInflater.from((Context) this).inflateTransition(R.transition.enter_prizes_expanded_list));
        }
        ActivityPrizeExpandedBinding prizeExpandedBinding2 = this.binding;
        // The listener hides the button and scrolls, then uses supportFinishAfterTransition so the
        // activity transition can play before the screen closes.
        prizeExpandedBinding2.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ImageView imageView = PrizeExpandedActivity.getBinding(PrizeExpandedActivity.this).closeButton;
                imageView.setVisibility(8);
                PrizeExpandedActivity.getBinding(PrizeExpandedActivity.this).scroll.fullScroll(33);
                PrizeExpandedActivity.this.supportFinishAfterTransition();
            }
        });
        if (this.prize != null) {
            ActivityPrizeExpandedBinding prizeExpandedBinding3 = this.binding;
            ImageView imageView = prizeExpandedBinding3.layoutPrize.imagePrize;
            // getDimension returns pixels as a float, and the cast truncates it; the height is set
            // before bindPrize fills the image.
            imageView.getLayoutParams().height = (int) getResources().getDimension(R.dimen.prize_expanded_height);
            PrizeViews.Companion companion = PrizeViews.Companion;
            Prize prize = this.prize;
            EndpointConfigService endpointConfigService = this.endPointConfigService;
            ActivityPrizeExpandedBinding prizeExpandedBinding4 = this.binding;
            ImageView imageView2 = prizeExpandedBinding4.layoutPrize.imagePrize;
            ActivityPrizeExpandedBinding prizeExpandedBinding5 = this.binding;
            TextView textView = prizeExpandedBinding5.layoutPrize.textPrizeTitle;
            ActivityPrizeExpandedBinding prizeExpandedBinding6 = this.binding;
            TextView textView2 = prizeExpandedBinding6.layoutPrize.textPrizeDescription;
            ActivityPrizeExpandedBinding prizeExpandedBinding7 = this.binding;
            ImageView imageView3 = prizeExpandedBinding7.layoutPrize.imagePrizeIcon;
            ActivityPrizeExpandedBinding prizeExpandedBinding8 = this.binding;
            TextView textView3 = prizeExpandedBinding8.layoutPrize.textPrizeAmount;
            ActivityPrizeExpandedBinding prizeExpandedBinding9 = this.binding;
            TextView textView4 = prizeExpandedBinding9.layoutPrize.textPrizeInfo;
            ActivityPrizeExpandedBinding prizeExpandedBinding10 = this.binding;
            // Passes the prize, the endpoint config service, each view of layoutPrize, this
            // activity and true; the return skips the not-found path below.
            companion.bindPrize(prize, endpointConfigService, imageView2, textView, textView2, imageView3, textView3, textView4, prizeExpandedBinding10.layoutPrize.prizeFooter, this, true);
            return;
        }
        // Reached only when no prize was read from the launch extras.
        ToastHelper.instance.makeToast(this, R.string.prize_not_founded, 1);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Repeats the close-button steps, so back and close leave the view in the same state
        // before the default back handling runs.
        ActivityPrizeExpandedBinding prizeExpandedBinding = this.binding;
        ImageView imageView = prizeExpandedBinding.closeButton;
        imageView.setVisibility(8);
        ActivityPrizeExpandedBinding prizeExpandedBinding2 = this.binding;
        prizeExpandedBinding2.scroll.fullScroll(33);
        super.onBackPressed();
    }

    /**
     * Callers check that the bundle is not null; if the key is missing, getParcelable gives null
     * and prize is overwritten with it.
     */
    public final void readPrize(Bundle instanceState) {
        this.prize = (Prize) instanceState.getParcelable(PRIZE_EXTRA_KEY);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads back the prize that onSaveInstanceState stored under the same key.
        if (savedInstanceState != null) {
            readPrize(savedInstanceState);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Uses the same key as the launch extra, so readPrize can read either bundle; a null prize
        // is stored as null.
        outState.putParcelable(PRIZE_EXTRA_KEY, this.prize);
        super.onSaveInstanceState(outState);
    }

    public static final class PrizeExpandedLauncher {
        private PrizeExpandedLauncher() {
        }

        public PrizeExpandedLauncher(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Delegates to getAppVersionCode, which returns PRIZE_EXTRA_KEY, so the Intent key matches
         * the one onCreate checks.
         */
        public final String getExtraKey() {
            return PrizeExpandedActivity.getAppVersionCode();
        }

        public final Intent createIntent(Context context, Prize prize) {
            Intent intent = new Intent(context, PrizeExpandedActivity.class);
            // The cast selects the Parcelable overload of putExtra.
            intent.putExtra(getExtraKey(), (Parcelable) prize);
            return intent;
        }
    }

    /**
     * Static accessor that lets the anonymous click listener reach the private binding field.
     */
    public static final ActivityPrizeExpandedBinding getBinding(PrizeExpandedActivity $this) {
        ActivityPrizeExpandedBinding prizeExpandedBinding = $this.binding;
        return prizeExpandedBinding;
    }

    /**
     * Returns PRIZE_EXTRA_KEY for the launcher's getExtraKey.
     */
    public static final String getAppVersionCode() {
        return PRIZE_EXTRA_KEY;
    }
}
