/*
 * Info screen for the weekly Bonoloto option; the caller opens it for a result, and it closes with
 * one of three result codes. onCreate inflates a shared info layout and inflates the content and
 * button layouts into its two containers. It then wires the close, decline and accept buttons and
 * fills the first text from an HTML string resource. The three bindings are set only in onCreate,
 * and each later read checks its field and throws an uninitialized-property exception if it is
 * still null.
 */
package com.cydabex.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

import com.cydabex.R;
import com.cydabex.databinding2.InfoAbstractBinding;
import com.cydabex.databinding2.WeeklyBonolotoButtonsBinding;
import com.cydabex.databinding2.WeeklyBonolotoContentBinding;
import com.cydabex.utils.TextViewCydaBex;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WeeklyBonolotoInfoActivity extends AppCompatActivity {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Launches with request code 156. The caller's onActivityResult then sees 156 with -1 on
         * accept, 2 on decline, or 0 on close or when the screen is left without a button.
         */
        public final void start(Activity activity) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            activity.startActivityForResult(new Intent((Context) activity, WeeklyBonolotoInfoActivity.class), 156);
        }
    }
    /**
     * Root layout binding; the other two bindings are inflated into its containerInfo and
     * containerButtons views.
     */
    private InfoAbstractBinding binding;
    private WeeklyBonolotoButtonsBinding buttonsBinding;
    private WeeklyBonolotoContentBinding contentBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InfoAbstractBinding inflate = InfoAbstractBinding.inflate(getLayoutInflater());
        Intrinsics.checkExpressionValueIsNotNull(inflate, "ActivityInfoAbstractBind…g.inflate(layoutInflater)");
        // The root binding must be stored before the content and button layouts are inflated,
        // because both attach to containers read from it.
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        setContentView(inflate.getRoot());
        InfoAbstractBinding infoAbstractBinding = this.binding;
        if (infoAbstractBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        infoAbstractBinding.constraintRoot.setBackgroundResource(R.drawable.background_waves);
        LayoutInflater layoutInflater = getLayoutInflater();
        InfoAbstractBinding infoAbstractBinding2 = this.binding;
        if (infoAbstractBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // Passing true attaches the inflated content directly to containerInfo, so no separate
        // addView call is needed.
        WeeklyBonolotoContentBinding inflate2 = WeeklyBonolotoContentBinding.inflate(layoutInflater, infoAbstractBinding2.containerInfo, true);
        Intrinsics.checkExpressionValueIsNotNull(inflate2, "ActivityInfoWeeklyBonolo…ding.containerInfo, true)");
        this.contentBinding = inflate2;
        LayoutInflater layoutInflater2 = getLayoutInflater();
        InfoAbstractBinding infoAbstractBinding3 = this.binding;
        if (infoAbstractBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        WeeklyBonolotoButtonsBinding inflate3 = WeeklyBonolotoButtonsBinding.inflate(layoutInflater2, infoAbstractBinding3.containerButtons, true);
        Intrinsics.checkExpressionValueIsNotNull(inflate3, "ActivityInfoWeeklyBonolo…g.containerButtons, true)");
        this.buttonsBinding = inflate3;
        InfoAbstractBinding infoAbstractBinding4 = this.binding;
        if (infoAbstractBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        infoAbstractBinding4.buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 0 is Activity.RESULT_CANCELED, the same code the caller gets when the user backs
                // out.
                setResult(0);
                finish();
            }
        });
        WeeklyBonolotoButtonsBinding weeklyBonolotoButtonsBinding = this.buttonsBinding;
        if (weeklyBonolotoButtonsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buttonsBinding");
        }
        weeklyBonolotoButtonsBinding.buttonNotAcept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 2 is a code of its own, neither RESULT_OK nor RESULT_CANCELED, so the caller can
                // tell a decline apart from a plain close.
                setResult(2);
                finish();
            }
        });
        WeeklyBonolotoButtonsBinding weeklyBonolotoButtonsBinding2 = this.buttonsBinding;
        if (weeklyBonolotoButtonsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("buttonsBinding");
        }
        weeklyBonolotoButtonsBinding2.buttonAcept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // -1 is Activity.RESULT_OK and marks acceptance.
                setResult(-1);
                finish();
            }
        });
        WeeklyBonolotoContentBinding weeklyBonolotoContentBinding = this.contentBinding;
        if (weeklyBonolotoContentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contentBinding");
        }
        TextViewCydaBex textViewCydaBex = weeklyBonolotoContentBinding.text1;
        Intrinsics.checkExpressionValueIsNotNull(textViewCydaBex, "contentBinding.text1");
        // Flag 63 is HtmlCompat.FROM_HTML_MODE_COMPACT, so the markup in the string resource
        // renders as styled text with single line breaks between blocks.
        textViewCydaBex.setText(HtmlCompat.fromHtml(getString(R.string.weekly_bonoloto_info_activity_point_1), 63));
    }
}
