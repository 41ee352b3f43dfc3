/*
 * Closing screen of the KYC flow. It inflates a generic info layout, then inflates a button bar
 * and a content block into that layout's containers and sets their texts. Its only action, the ok
 * button, calls finishKyc on the activity. It keeps two bindings, the outer layout and the
 * buttons, and clears both in onDestroyView; the content binding lives only inside onViewCreated.
 * It also gives the activity's window a white light status bar and clears translucent navigation,
 * and this fragment does not undo either change.
 */
package com.cydabex.knowYourClient.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.content.ContextCompat

import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.library.databinding.ActivityInfoAbstractBinding
import com.cydabex.library.databinding.KycInfoButtonsBinding
import com.cydabex.library.databinding.KycInfoVerificationOkContentBinding
import com.cydabex.utils.FontsUtils

class KycTemporaryOk :
    KycStepFragment() {
    private var buttonsBinding: KycInfoButtonsBinding? = null
    private var activityBinding: ActivityInfoAbstractBinding? = null

    override fun getBackButton(): View? = null

    override fun getPrimaryButton(): View = getButtonsBinding().okButton

    private fun onOkClicked(view: View) {
        getKycActivity().finishKyc()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        activityBinding =
            ActivityInfoAbstractBinding.inflate(inflater, container, false)
        return activityBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activityBinding = null
        buttonsBinding = null
    }

    private fun clearTranslucentNavigation() {
        getKycActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    }

    private fun setLightStatusBar() {
        // Assigning systemUiVisibility replaces every earlier flag with only the light-status-bar
        // flag, which asks for dark status-bar icons over the white color set next.
        getKycActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        getKycActivity().window.statusBarColor =
            ContextCompat.getColor(getKycActivity(), R.color.white)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // The buttons are inflated before super.onViewCreated, so buttonsBinding, which
        // getPrimaryButton needs, is already set when the base class's onViewCreated runs.
        buttonsBinding = KycInfoButtonsBinding.inflate(layoutInflater, activityBinding!!.containerButtons, true)
        super.onViewCreated(view, savedInstanceState)

        getActivityBinding().buttonClose.visibility = View.GONE
        with(getButtonsBinding()) {
            buttonFrame.background = null
            okButton.text = CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.selfie.confirmationBarcode.playNow
        }
        getPrimaryButton().setOnClickListener(::onOkClicked)

        // With attachToRoot set to true, the content is added straight into containerInfo; the
        // returned binding stays in this local only, to set its typeface and texts.
        val binding = KycInfoVerificationOkContentBinding.inflate(layoutInflater, activityBinding!!.containerInfo, true)
        applyTypeface(binding)

        with(binding) {
            title.text = CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.selfie.confirmationBarcode.title
            subtitle.text = CydaBexApp.strings.withKey.kyc.steps.verifyIdentity.selfie.confirmationBarcode.subtitle
        }
        getActivityBinding().headerGradient.visibility = View.VISIBLE
        getActivityBinding().footerGradient.visibility = View.VISIBLE

        setLightStatusBar()
        clearTranslucentNavigation()
    }

    private fun applyTypeface(binding: KycInfoVerificationOkContentBinding) {
        with(binding) {
            val typeface = getKycActivity().getFontsUtils().getTypeface(FontsUtils.Font.LATO_BLACK)
            title.typeface = typeface
        }
    }

    private fun getButtonsBinding(): KycInfoButtonsBinding = buttonsBinding!!

    private fun getActivityBinding(): ActivityInfoAbstractBinding = activityBinding!!
}
