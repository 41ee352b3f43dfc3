/*
 * Runs a yes/no exclusion questionnaire inside ElroRoActivity. Questions from the shared
 * ControlAndElroRoViewModel become rows whose taps write answers back through setAnswer2. An
 * observer on the answers list then recomputes the flags that enable sending and choose the send
 * path. When every answer is no, the results are sent at once and a confirmation dialog follows;
 * otherwise termsAcceptedLiveData is raised, and its observer shows a summary dialog whose OK
 * sends the results and then shows a dialog dated three months ahead. Back presses, from the
 * system or the action bar button, ask for confirmation only when something has been answered.
 */
package com.cydabex.controlAndElroRo.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.launchInBackground
import com.cydabex.beans.RestOperation
import com.cydabex.controlAndElroRo.ElroRoActivity
import com.cydabex.controlAndElroRo.viewModel.ControlAndElroRoViewModel
import com.cydabex.dialogs.customDialog.CustomDialog
import com.cydabex.dialogs.customDialog.CustomDialogConfig
import com.cydabex.dialogs.customDialog.ICustomDialogCancelListener
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener
import com.cydabex.fragments.AbstractFragment
import com.cydabex.library.databinding.FragmentElroRoFormExclusionBinding
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.DateUtils
import com.cydabex.utils.rx.CRCydaBexObserver
import java.util.Calendar
import java.util.Collections

/**
 * Needs an ElroRoActivity host; onCreateView casts the activity and throws a ClassCastException
 * under any other host.
 */
class ElroRoTestExclusionFragment : AbstractFragment() {

    private lateinit var viewModel: ControlAndElroRoViewModel
    private var binding: FragmentElroRoFormExclusionBinding? = null
    lateinit var elroRoActivity : ElroRoActivity
    /**
     * The exit confirmation now on screen, or null. showExitConfirmation returns early while it is
     * set, so repeated back presses don't stack dialogs.
     */
    private var dialog: CustomDialog? = null
    /**
     * Recomputed on every answers emission; true if any row has a non-null answer, and decides
     * whether leaving needs confirmation.
     */
    private var atLeastOneAnswered: Boolean = false
    /**
     * True when every answer is false; an empty answers list also gives true, since all() holds on
     * an empty list.
     */
    private var allAnswersNo : Boolean = false

    /**
     * Enabled from construction, so it catches system back for as long as it stays registered.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showExitConfirmation()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        LoggerService.logInfo("ElroRoStepFormExclusionFragment", "onCreateView")
        binding = FragmentElroRoFormExclusionBinding.inflate(inflater, container, false)

        elroRoActivity = activity as ElroRoActivity

        // onViewCreated runs later and replaces this title with titleForm.
        val headerTitle = CydaBexApp.S.withKey.elroRo.steps.formLimit.titleInfoForm
        elroRoActivity.setHeaderTitle(headerTitle)
        elroRoActivity.getActivityBinding().header.secondaryView.visibility = View.GONE

        viewModel = elroRoActivity.getControlAndElroRoViewModel()

        // Registered against the activity's lifecycle, not the view's, so onDestroyView removes it
        // by hand; otherwise back presses would still reach this fragment after its view is gone.
        elroRoActivity.onBackPressedDispatcher.addCallback(abstractActivity, backPressedCallback)

        return binding?.root
    }

    override fun onDestroyView() {
        LoggerService.logInfo("ElroRoStepFormExclusionFragment", "onDestroyView")
        super.onDestroyView()
        // Every binding!! in this class assumes the view still exists, since the binding is null
        // from here on.
        binding = null

        backPressedCallback.remove()
    }

    override fun onReadArguments(args: Bundle) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LoggerService.logInfo("ElroRoStepFormExclusionFragment", "onViewCreated")
        super.onViewCreated(view, savedInstanceState)

        initObservers()

        viewModel.loadTestQuestions()

        // allAnswersNo chooses the path: all no sends at once, while any yes goes to the
        // termsAcceptedLiveData observer, which asks before sending.
        binding!!.btnSendForm.setOnClickListener {
            if(allAnswersNo){
                elroRoActivity.launchInBackground(
                    {
                        // answersLiveData must hold a value here, or the !! throws.
                        elroRoActivity.controlAndElroRoService.sendTestResultElroRo(viewModel.answersLiveData.value!!)
                    }, object : CRCydaBexObserver<RestOperation>(elroRoActivity) {
                        override fun onSuccess(value: RestOperation) {
                            // send is false, so OK on this dialog reloads limits from the server
                            // and leaves the screen.
                            val dialogConfig = createConfirmOrCancelDialog(
                                CydaBexApp.S.withKey.elroRo.steps.formLimit.modalAllRightTitle,
                                null,
                                CydaBexApp.S.withKey.elroRo.steps.formLimit.okButton,
                                "",
                                false,
                                true,
                                R.layout.dialog_not_positive_response
                            )
                            dialogConfig.show()

                            // Posted only from onSuccess, after the answers were sent.
                            viewModel.hasCustomMaxLimitsLiveData.postValue(true)
                        }
                    })
            }
            else{
                // Wakes the summary dialog in initObservers; hasCustomMaxLimits is set to false at
                // once, before anything is sent.
                viewModel.termsAcceptedLiveData.postValue(true)
                viewModel.hasCustomMaxLimitsLiveData.postValue(false)
            }
        }

        //Back button functionality within fragment
        val backButton = elroRoActivity.findViewById<View>(R.id.actionBarBackButton)
        backButton.setOnClickListener {
            // While attached, the action bar button takes the same path as system back, including
            // the confirmation; once detached it leaves directly.
            if(isAdded) {
                backPressedCallback.handleOnBackPressed()
            }
            else
                elroRoActivity.goBack()
        }

        val headerTitle = CydaBexApp.S.withKey.elroRo.steps.formLimit.titleForm
        elroRoActivity.setHeaderTitle(headerTitle)

    }

    private fun showExitConfirmation(){
        if(dialog != null) return

        // Nothing answered means nothing to lose, so the screen is left without asking.
        if(atLeastOneAnswered) {
            val config =
                CustomDialogConfig.create(
                    requireActivity(),
                    CydaBexApp.S.withKey.elroRo.confirmExitQuestionnaire.title,
                    CydaBexApp.S.withKey.elroRo.confirmExitQuestionnaire.body,
                    CydaBexApp.S.withKey.elroRo.confirmExitQuestionnaire.ok,
                    CydaBexApp.S.withKey.elroRo.confirmExitQuestionnaire.exit,
                    0
                )

            config.dismissOnClick = true
            config.showProgress = false

            config.okListener = object : ICustomDialogOkListener {
                override fun showProgressOnClick(): Boolean {
                    return false
                }

                override fun ok(dialog: Dialog) {
                    dialog.dismiss()
                    // Cleared so a later back press can open the confirmation again.
                    this@ElroRoTestExclusionFragment.dialog = null
                }
            }

            config.cancelListener =
                ICustomDialogCancelListener { dialog -> dialog.dismiss()

                    elroRoActivity.goBack()

                }

            dialog = CustomDialog.buildDialog(
                config,
                abstractActivity,
                fontsUtils,
                true
            )
            // Not cancelable, so outside taps cannot close it; only its buttons do.
            dialog!!.isCancelable = false
            dialog!!.show()
        }
        else elroRoActivity.goBack()
    }



    private fun initObservers(){
        // Bound to viewLifecycleOwner, so the observers stop with the view and the binding is
        // still set whenever they run.
        viewModel.answersLiveData.observe(viewLifecycleOwner){ answers ->
            val allAnswered = answers.all { it.answer != null }
            LoggerService.logDebug("ElroRoStepFormExclusionFragment", "allQuestionsAreAnswered, $allAnswered")
            atLeastOneAnswered = answers.any { it.answer != null }
            LoggerService.logDebug("ElroRoStepFormExclusionFragment", "atLeastOneQuestionIsAnswered, $atLeastOneAnswered")
            // Enabled only once every question has an answer; answers of yes and null keep it
            // disabled.
            binding!!.btnSendForm.isEnabled = allAnswered

            allAnswersNo = answers.all { it.answer == false }

        }

        // The value is named hasError, but the send button posts true here whenever any answer is
        // yes.
        viewModel.termsAcceptedLiveData.observe(viewLifecycleOwner){ hasError ->
            if(hasError){
                // Counted from the current answers: for yes, no, no the text gets numResponsesYes
                // 1 and numResponsesNo 2.
                val numYes = viewModel.answersLiveData.value?.count {it.answer == true}
                val numNo = viewModel.answersLiveData.value?.count { it.answer == false }

                val dialogConfig = createConfirmOrCancelDialog(
                    CydaBexApp.S.withKey.elroRo.steps.formLimit.modalAnyResponsePositiveTitle,
                    CydaBexApp.S.withPlaceholders(CydaBexApp.S.withKey.elroRo.steps.formLimit.modalAnyResponsePositiveContent,
                        mapOf(
                            "numResponsesYes" to numYes.toString(),
                            "numResponsesNo" to numNo.toString()
                        )
                    ),
                    CydaBexApp.S.withKey.elroRo.steps.formLimit.modalFinishFormButton,
                    CydaBexApp.S.withKey.elroRo.steps.formLimit.modalCancelFormButton,
                    true,
                    false,
                    R.layout.dialog_send_questionnaire_if_any_positive_response
                )
                dialogConfig.show()

                // Reset so the dialog does not show again when LiveData hands its latest value to
                // a new observer, such as after the view is recreated.
                viewModel.termsAcceptedLiveData.postValue(false)
            }
        }

        viewModel.questionsLiveData.observe(viewLifecycleOwner){ questions ->
            if(questions.isNotEmpty()){
                // questionNum counts from 1 and rows use positions from 0: questionNum 3 becomes
                // position 2, labelled "3." and stored through setAnswer2(2, ...). Rows with a
                // null question are skipped.
                questions.forEach { question -> if (question.question != null) addQuestionItem(question.question!!, question.questionNum!! - 1) }
            }
            // Shown even when the question list is empty.
            binding!!.btnSendForm.visibility = View.VISIBLE
        }

    }

    /**
     * Builds but does not show a non-cancelable dialog. With send true, OK submits the answers and
     * chains the dated dialog; with send false, OK reloads limits and navigates back. Cancel only
     * dismisses. hideCancelButton goes straight into config.showProgress.
     */
    private fun createConfirmOrCancelDialog(title: String, content: String?, okLabel: String, cancelLabel: String, send: Boolean, hideCancelButton: Boolean, layout: Int): CustomDialog {
        val config = CustomDialogConfig.create(requireActivity(), title, content, okLabel, cancelLabel, layout)

        config.dismissOnClick = true
        config.showProgress = hideCancelButton

        config.okListener = object : ICustomDialogOkListener {
            override fun showProgressOnClick(): Boolean {
                return false
            }

            override fun ok(dialog: Dialog) {
                dialog.dismiss()
                if(send){
                    elroRoActivity.launchInBackground(
                        {
                            elroRoActivity.controlAndElroRoService.sendTestResultElroRo(viewModel.answersLiveData.value!!)
                        }, object : CRCydaBexObserver<RestOperation>(elroRoActivity) {
                            override fun onSuccess(value: RestOperation) {
                                val calendar: Calendar = Calendar.getInstance()
                                // Calendar.add clamps the day of month when the target month is
                                // shorter, so the date stays valid.
                                calendar.add(Calendar.MONTH, 3)
                                val dateAdd3months = DateUtils.dateFormat.format(calendar.time)

                                // Calls itself with send false, so OK here reloads limits and goes
                                // back.
                                val dialogConfig = createConfirmOrCancelDialog(
                                    CydaBexApp.S.withKey.elroRo.steps.formLimit.modalAnyResponsePositiveBannedTitle,
                                    CydaBexApp.S.withPlaceholders(CydaBexApp.S.withKey.elroRo.steps.formLimit.modalAnyResponsePositiveBannedContent,
                                        Collections.singletonMap("date", dateAdd3months)),
                                    CydaBexApp.S.withKey.elroRo.steps.formLimit.okButton,
                                    "",
                                    false,
                                    true,
                                    R.layout.dialog_banned_form
                                )
                                dialogConfig.show()
                            }
                    })
                }
                else {
                    viewModel.loadLimitsFromServer()

                    elroRoActivity.goBack()
                }
            }
        }

        config.cancelListener =
            ICustomDialogCancelListener { dialog ->
                dialog.dismiss()
            }

        val dialog = CustomDialog.buildDialog(
            config,
            requireContext(),
            fontsUtils,
            true
        )

        dialog.isCancelable=false

        return dialog
    }

    private fun addQuestionItem(question: String, position: Int) {
        // Inflated against the root only for its layout params (attachToRoot false), then added to
        // llQuestionsForm below.
        val itemView = layoutInflater.inflate(R.layout.item_form, binding!!.root, false)
        val tvQuestionNumber = itemView.findViewById<TextView>(R.id.tv_num_question)
        val tvQuestionText = itemView.findViewById<TextView>(R.id.tv_question)
        val tvResponseYes = itemView.findViewById<CheckedTextView>(R.id.tv_response_yes)
        val tvResponseNo = itemView.findViewById<CheckedTextView>(R.id.tv_response_no)

        tvQuestionNumber.text = "${position + 1}."
        tvQuestionText.text = question

        // Yes and No work as a pair: checking one unchecks the other before the answer is stored,
        // so a row never shows both checked.
        tvResponseYes.setOnClickListener {
            tvResponseNo.isChecked = false
            (it as CheckedTextView).isChecked = true

            viewModel.setAnswer2(position, true)
        }

        tvResponseNo.setOnClickListener {
            tvResponseYes.isChecked = false
            (it as CheckedTextView).isChecked = true

            viewModel.setAnswer2(position, false)
        }

        // Rows appear in the order of the questions list, not sorted by questionNum.
        binding!!.llQuestionsForm.addView(itemView)
    }
}
