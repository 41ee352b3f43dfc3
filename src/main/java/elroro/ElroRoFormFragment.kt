/*
 * Shows a yes/no questionnaire inside ElroRoActivity and decides what happens to the answers.
 * Question rows are built from the view model's question list, and each tap records an answer in
 * the view model. An observer on the answers enables the send button and updates two flags. On
 * submit, answers that are all "no" are sent straight away; otherwise limitsChangedLiveData is
 * set, and its observer shows a dialog that sends the answers and then shows a further notice.
 * System and toolbar back presses both go through showExitConfirmation, which asks before leaving
 * once any answer exists.
 */
package elroro

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import ae.ControlAndElroRoViewModel
import app.binding.ElroRoFormBinding
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.beans.RestOperation
import com.cydabex.controlAndElroRo.ElroRoActivity
import com.cydabex.fragments.BaseFragment
import com.cydabex.utils.DateTextUtils
import com.cydabex.utils.rx.RxErrorObserver
import dialogs2.ConfirmCallback
import dialogs2.CustomDialog
import dialogs2.DialogCallback
import dialogs2.DialogConfig
import logging.Logger
import java.util.Calendar
import java.util.Collections

class ElroRoFormFragment : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! below relies on being
     * called inside that window, which the viewLifecycleOwner observers and view listeners ensure.
     */
    private var binding: ElroRoFormBinding? = null
    /**
     * Assigned in onCreateView by casting the host activity, so hosting this fragment in any other
     * activity throws ClassCastException.
     */
    lateinit var elroRoActivity: ElroRoActivity
    /**
     * Taken from the activity, so answers and questions are shared with it and survive this
     * fragment's view being recreated.
     */
    private lateinit var viewModel: ControlAndElroRoViewModel


    /**
     * Non-null while the exit confirmation is showing, which stops a second one from stacking on
     * top.
     */
    private var exitDialog: CustomDialog? = null

    /**
     * Both flags are rewritten on every answers update; showExitConfirmation reads the first and
     * onSubmitClicked reads the second.
     */
    private var atLeastOneAnswered = false
    private var noNegativeResponses = false
    /**
     * Enabled from creation, registered in onCreateView and removed in onDestroyView, so system
     * back reaches showExitConfirmation only while the view exists.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showExitConfirmation()
        }
    }


    /**
     * Builds a non-cancelable dialog whose OK action depends on sendTestResult. When true, OK
     * sends the answers and, on success, shows the banned notice. That notice is built by this
     * same method with false, so its OK refreshes limits and leaves the form. Cancel only
     * dismisses.
     */
    private fun createDialog(
        title: String,
        message: String?,
        confirmButton: String,
        cancelButton: String,
        sendTestResult: Boolean,
        hideCancelButton: Boolean,
        layout: Int
    ): CustomDialog {
        val dialogConfig = DialogConfig.create(
            requireActivity(),
            title,
            message,
            confirmButton,
            cancelButton,
            layout
        )
        dialogConfig.setNotCancelable(true)
        dialogConfig.setHideCancelButton(hideCancelButton)
        dialogConfig.setOkCallback(object : ConfirmCallback {
            override fun ok(dialog: Dialog) {
                dialog.dismiss()
                if (sendTestResult) {
                    elroRoActivity.launchInBackground({
                        elroRoActivity.configRepository.sendTestResult(
                            viewModel.testAnswersLiveData.value!!
                        )
                    }, object : RxErrorObserver<RestOperation?>(elroRoActivity) {
                        override fun onSuccess2(result: RestOperation?) {
                            // The date shown is three months from now; Calendar.add clamps the day
                            // of month when the target month is shorter.
                            val cal = Calendar.getInstance()
                            cal.add(Calendar.MONTH, 3)
                            val date = cal.getTime()
                            val formattedDate = DateTextUtils.dateFormat.format(date)

                            val title =
                                CydaBexApp.strings.withKey.elroRo.steps.formLimit.modalAnyResponsePositiveBannedTitle
                            val message =
                                CydaBexApp.strings.withKey.elroRo.steps.formLimit.modalAnyResponsePositiveBannedContent
                            // hideCancelButton is true here, so the empty cancel label is never
                            // shown.
                            val dialog = createDialog(
                                title,
                                CydaBexApp.strings.withPlaceholders(
                                    message,
                                    Collections.singletonMap("date", formattedDate)
                                ),
                                CydaBexApp.strings.withKey.elroRo.steps.formLimit.okButton,
                                "",
                                false,
                                true,
                                R.layout.dialog_banned_form
                            )
                            dialog.show()
                        }
                    })
                } else {
                    viewModel.fetchLimits()
                    elroRoActivity.showExitFragment()
                }
            }

            override fun showProgressOnClick(): Boolean {
                return false
            }
        })
        dialogConfig.setCancelCallback(object : DialogCallback {
            override fun onAction(dialog: Dialog) {
                dialog.dismiss()
            }
        })
        val dialog = CustomDialog.build(
            dialogConfig,
            requireContext(),
            fontManager,
            true
        )
        // Set on the built dialog as well, so back press and outside touches cannot dismiss it.
        dialog.setCancelable(false)
        return dialog
    }

    @SuppressLint("SetTextI18n")
    private fun addQuestionView(question: String?, questionNum: Int) {
        val view =
            layoutInflater.inflate(R.layout.item_form, binding!!.getRoot(), false)
        val tvNum = view.findViewById<TextView>(R.id.tv_num_question)
        val tvQuestion = view.findViewById<TextView>(R.id.tv_question)
        val tvYes = view.findViewById<CheckedTextView>(R.id.tv_response_yes)
        val tvNo = view.findViewById<CheckedTextView>(R.id.tv_response_no)
        tvNum.text = "" + (questionNum + 1) + "."
        tvQuestion.text = question
        // Each listener captures the row's other button, so the two act as an exclusive pair and a
        // second tap changes the stored answer rather than adding one.
        tvYes.setOnClickListener { v -> onYesClicked(tvNo, questionNum, v) }
        tvNo.setOnClickListener { v -> onNoClicked(tvYes, questionNum, v) }
        binding!!.llQuestionsForm.addView(view)
    }

    private fun onYesClicked(
        tvNo: CheckedTextView,
        questionNum: Int,
        v: View
    ) {
        tvNo.isChecked = false
        (v as CheckedTextView).isChecked = true
        viewModel.setTestAnswer(questionNum, true)
    }

    private fun onNoClicked(
        tvYes: CheckedTextView,
        questionNum: Int,
        v: View
    ) {
        tvYes.isChecked = false
        (v as CheckedTextView).isChecked = true
        viewModel.setTestAnswer(questionNum, false)
    }

    private fun observeViewModel() {
        viewModel.testAnswersLiveData.observe(this.viewLifecycleOwner) { answers ->
            val allQuestionsAreAnswered =
                answers.orEmpty().all { answer -> answer.answer != null }
            Logger.i(
                "ElroRoStepFormExclusionFragment",
                "allQuestionsAreAnswered, $allQuestionsAreAnswered"
            )
            atLeastOneAnswered = answers.orEmpty().any { answer -> answer.answer != null }
            Logger.i(
                "ElroRoStepFormExclusionFragment",
                "atLeastOneQuestionIsAnswered, $atLeastOneAnswered"
            )
            // The button stays disabled until every entry has a non-null answer; for example, 4 of
            // 5 answered leaves it off.
            binding!!.btnSendForm.isEnabled =
                allQuestionsAreAnswered
            // true only when every question was answered "no"
            noNegativeResponses =
                answers.orEmpty().all { answer -> answer.answer == false }
        }
        viewModel.limitsChangedLiveData.observe(this.viewLifecycleOwner) { result ->
            if (result == true) {
                val title =
                    CydaBexApp.strings.withKey.elroRo.steps.formLimit.modalAnyResponsePositiveTitle
                val message =
                    CydaBexApp.strings.withKey.elroRo.steps.formLimit.modalAnyResponsePositiveContent
                // For five answers with two yes and three no, the placeholders become "2" and "3".
                val answers = viewModel.testAnswersLiveData.value
                val numResponsesYes =
                    answers?.count() { answer -> answer.answer == true }
                val numResponsesNo =
                    answers?.count() { answer -> answer.answer == false }
                val dialog = createDialog(
                    title, CydaBexApp.strings.withPlaceholders(
                        message, mapOf<String, String>(
                            "numResponsesYes" to numResponsesYes.toString(),
                            "numResponsesNo" to numResponsesNo.toString()
                        )
                    ),
                    CydaBexApp.strings.withKey.elroRo.steps.formLimit.modalFinishFormButton,
                    CydaBexApp.strings.withKey.elroRo.steps.formLimit.modalCancelFormButton,
                    true,
                    false,
                    R.layout.dialog_send_questionnaire_if_any_positive_response
                )
                dialog.show()
                // Resetting to false stops LiveData from replaying true and reopening the dialog
                // when a new observer attaches after the view is recreated.
                viewModel.limitsChangedLiveData.setValue(false)
            }
        }
        viewModel.testQuestionsLiveData.observe(this.viewLifecycleOwner) { questions ->
            if (questions.isNotEmpty()) {
                for (question in questions) {
                    if (question.question != null) {
                        this.addQuestionView(
                            question.question,
                            question.questionNum!! - 1
                        )
                    }
                }
            }
            // The button is made visible even when the list is empty; it stays disabled until the
            // answers observer enables it.
            binding!!.btnSendForm.visibility = View.VISIBLE
        }
    }

    private fun onSubmitClicked(v: View) {
        // All-"no" answers skip the confirmation dialog and are sent at once; the success dialog's
        // OK then refreshes limits and exits.
        if (noNegativeResponses) {
            elroRoActivity.launchInBackground(
                {
                    elroRoActivity.configRepository.sendTestResult(
                        viewModel.testAnswersLiveData.value!!
                    )
                },
                object : RxErrorObserver<RestOperation?>(elroRoActivity) {
                    override fun onSuccess2(result: RestOperation?) {
                        val title = CydaBexApp.strings.withKey.elroRo.steps.formLimit.modalAllRightTitle
                        val dialog = createDialog(
                            title, null,
                            CydaBexApp.strings.withKey.elroRo.steps.formLimit.okButton,
                            "", false, true, R.layout.dialog_not_positive_response
                        )
                        dialog.show()
                        // savingLiveData becomes true only after a successful send, and false on
                        // the branch that needs confirmation.
                        viewModel.savingLiveData.setValue(true)
                    }
                })
        } else {
            // Triggers the limitsChangedLiveData observer, which shows the yes/no counts dialog
            // whose OK performs the send.
            viewModel.limitsChangedLiveData.setValue(true)
            viewModel.savingLiveData.setValue(false)
        }
    }


    private fun onBackClicked(v: View) {
        // Outside the added state, the exit confirmation cannot use requireActivity, so the screen
        // is left directly.
        if (isAdded) {
            backPressedCallback.handleOnBackPressed()
        } else {
            elroRoActivity.showExitFragment()
        }
    }

    private fun showExitConfirmation() {
        // exitDialog is cleared only by OK (stay). The exit path leaves the field set, so no
        // further prompt appears from this instance.
        if (exitDialog != null) return
        if (atLeastOneAnswered) {
            val dialogConfig = DialogConfig.create(
                requireActivity(),
                CydaBexApp.strings.withKey.elroRo.confirmExitQuestionnaire.title,
                CydaBexApp.strings.withKey.elroRo.confirmExitQuestionnaire.body,
                CydaBexApp.strings.withKey.elroRo.confirmExitQuestionnaire.ok,
                CydaBexApp.strings.withKey.elroRo.confirmExitQuestionnaire.exit,
                0
            )
            dialogConfig.setNotCancelable(true)
            dialogConfig.setHideCancelButton(false)
            dialogConfig.setOkCallback(object : ConfirmCallback {
                override fun ok(dialog: Dialog) {
                    dialog.dismiss()
                    this@ElroRoFormFragment.exitDialog = null
                }

                override fun showProgressOnClick(): Boolean {
                    return false
                }
            })
            dialogConfig.setCancelCallback(object : DialogCallback {
                override fun onAction(dialog: Dialog) {
                    dialog.dismiss()
                    elroRoActivity.showExitFragment()
                }
            })
            val dialog = CustomDialog.build(
                dialogConfig, getTuActivity(), fontManager,
                true
            )
            dialog.setCancelable(false)
            exitDialog = dialog
            dialog.show()
        } else {
            // With nothing answered there is nothing to lose, so the form is left without asking.
            elroRoActivity.showExitFragment()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.log("ElroRoStepFormExclusionFragment", "onCreateView")
        binding =
            ElroRoFormBinding.inflate(inflater, container, false)
        elroRoActivity = getActivity() as ElroRoActivity
        elroRoActivity.setToolbarTitle(CydaBexApp.strings.withKey.elroRo.steps.formLimit.titleInfoForm)
        elroRoActivity.binding.actionBar.actionbarExtra.setVisibility(View.GONE)
        viewModel = elroRoActivity.selfElroRoViewModel

        // The callback is tied to the lifecycle owner returned by getTuActivity, and onDestroyView
        // also removes it explicitly.
        elroRoActivity.getOnBackPressedDispatcher()
            .addCallback(getTuActivity(), backPressedCallback)

        return binding?.getRoot()
    }

    override fun onDestroyView() {
        Logger.log("ElroRoStepFormExclusionFragment", "onDestroyView")

        super.onDestroyView()
        // Clearing binding stops the observers' binding!! from touching a destroyed view; they
        // detach with the view lifecycle.
        binding = null
        backPressedCallback.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.log("ElroRoStepFormExclusionFragment", "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        // Questions are requested before observers are attached (loadTestQuestions fetches only
        // while nothing observes them); the loaded list still reaches the observer that builds the rows.
        viewModel.loadTestQuestions()
        this.observeViewModel()

        binding!!.btnSendForm.setOnClickListener { v: View -> this.onSubmitClicked(v) }

        // The back button belongs to the activity's toolbar, so each new view replaces its
        // listener with one bound to this instance.
        elroRoActivity.findViewById<View>(R.id.actionBarBackButton)
            .setOnClickListener { v: View -> this.onBackClicked(v) }

        // Replaces the titleInfoForm title set in onCreateView once the view is ready.
        elroRoActivity.setToolbarTitle(CydaBexApp.strings.withKey.elroRo.steps.formLimit.titleForm)
    }

    /**
     * Nothing is read from the arguments.
     */
    override fun onArgumentsReceived(extras: Bundle?) {
    }
}
