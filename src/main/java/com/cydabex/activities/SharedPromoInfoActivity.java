/*
 * Shows a promo info screen built from a shared abstract layout, with the promo buttons and
 * content inflated into its two containers, and reports the user's choice back to the launching
 * activity as a result. Companion.start opens it for a result under REQUEST_CODE, and each button
 * sets a result code and then finishes.
 */
package com.cydabex.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.cydabex.R;
import com.cydabex.ui.databinding.ActivityInfoAbstractBinding;
import com.cydabex.databinding2.ActivityInfoSharedPromoButtonsBinding;
import com.cydabex.databinding2.ActivityInfoSharedPromoContentBinding;

public final class SharedPromoInfoActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Passed by Companion.start to startActivityForResult, so the caller can match this screen's
     * answer in its result callback.
     */
    public static final int REQUEST_CODE = 155;

    private ActivityInfoAbstractBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityInfoAbstractBinding.inflate(getLayoutInflater());

        LayoutInflater layoutInflater = getLayoutInflater();
        // Passing true attaches the inflated buttons straight into containerButtons, so no addView
        // call is needed.
        ActivityInfoSharedPromoButtonsBinding promoButtonsBinding = ActivityInfoSharedPromoButtonsBinding.inflate(layoutInflater, binding.containerButtons, true);

        LayoutInflater layoutInflater1 = getLayoutInflater();
        ActivityInfoSharedPromoContentBinding promoContentBinding = ActivityInfoSharedPromoContentBinding.inflate(layoutInflater1, binding.containerInfo, true);

        // The two child layouts are already attached, so the root is set as content with them in
        // place.
        setContentView(binding.getRoot());

        binding.constraintRoot.setBackgroundResource(R.drawable.background_waves);

        binding.buttonClose.setOnClickListener(v -> {
            setResult(Activity.RESULT_CANCELED);
            finish();
        });

        promoButtonsBinding.buttonNotShare.setOnClickListener(v -> {
            // Result 2 differs from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can tell
            // this button from closing and from accepting.
            setResult(2);
            finish();
        });

        promoButtonsBinding.buttonAceptReto.setOnClickListener(v -> {
            setResult(Activity.RESULT_OK);
            finish();
        });

        // The string resource carries HTML markup, which is parsed into styled text in compact
        // mode before it is shown.
        promoContentBinding.text1.setText(androidx.core.text.HtmlCompat
            .fromHtml(getString(R.string.shared_promo_info_activity_point_1), androidx.core.text.HtmlCompat.FROM_HTML_MODE_COMPACT)
        );
    }


    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {

        }

        public final void start(Activity activity) {
            Intent intent = new Intent(activity, SharedPromoInfoActivity.class);
            activity.startActivityForResult(intent, SharedPromoInfoActivity.REQUEST_CODE);
        }
    }
}
