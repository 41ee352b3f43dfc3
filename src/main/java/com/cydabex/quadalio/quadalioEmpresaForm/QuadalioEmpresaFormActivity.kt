/*
 * Runs a multi-screen form over one fragment container, in creation mode or edit mode as chosen by
 * the launching Intent. onCreate copies the Intent extras into a view model. It then shows
 * creation step 1 directly, or loads the record by id and shows the edit screen. After that,
 * screens advance through EventBus onEvent handlers, matched by parameter type, and
 * handleBackNavigation steps back by checking which fragment holds the shared tag. Every screen
 * change also rewrites the toolbar title and the subtitle bar.
 */
package com.cydabex.quadalio.quadalioEmpresaForm

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import app.binding.FragmentContainerBinding
import de.greenrobot.event.EventBus
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.ProximoSorteo
import com.cydabex.beans.events.EventPutWatingMode
import com.cydabex.utils.AmountSelector
import com.cydabex.utils.ToastUtils
import dialogs2.ConfirmCallback
import dialogs2.DialogCallback
import dialogs2.DialogConfig
import logging.Logger
import syrelix.empresa.SyrelixStep1CreationFormFragment
import syrelix.empresa.SyrelixStep2CreationFormFragment
import syrelix.empresa.QuadalioEmpresaStep3CreationFormFragment
import quadalio.empresa.DecimosEditFragment
import penyaedition.DescriptionsEditFragment
import quadalio.empresa.SyrelixEditionFragment
import app.ticket.SyrelixFormViewModel

/**
 * One container hosts both the three-step creation flow and the edit flow. Every screen is swapped
 * in with replace() under the tag "DRAWER_QUADALIO_EMPRESA_FORM", and back handling and touch
 * handling pick their behaviour from whichever fragment holds that tag. Fragments are never added
 * to the back stack, so every "back" step rebuilds the previous screen explicitly.
 */
class QuadalioEmpresaFormActivity : AbstractActivity() {

    /**
     * Inflated in onCreate, so none of the screen helpers below may run before it.
     */
    private lateinit var binding: FragmentContainerBinding
    /**
     * Activity-scoped view model holding the draw, the form mode and the ticket limit from the
     * extras, plus the record loaded by id in edit mode.
     */
    private lateinit var viewModel: SyrelixFormViewModel

    companion object {
        /**
         * The mode travels as the enum ordinal, which onCreate maps back through
         * FormMode.values(), so reordering FormMode changes which mode an Intent selects.
         */
        fun newCreationIntent(
            context: Context,
            sorteo: ProximoSorteo,
            maxDecimosReservables: Int,
            bypassInfo: Boolean?,
        ): Intent {
            val i = Intent(context, QuadalioEmpresaFormActivity::class.java)
            i.putExtra("SORTEO_ARG", sorteo)
            i.putExtra("TYPE_ARG", FormMode.CREATION.ordinal)
            i.putExtra("MAX_DECIMOS_RESERVABLES_ARG", maxDecimosReservables)
            // Read back with getBoolean, so a null or absent value counts as false and does not
            // bypass the info screen.
            i.putExtra("BYPASS_INFO", bypassInfo)
            return i
        }

        /**
         * Carries the id of the record to load and sets no BYPASS_INFO, which only the creation
         * branch of onCreate reads.
         */
        fun newEditIntent(
            context: Context,
            sorteo: ProximoSorteo,
            idSyrelix: Long,
            maxDecimsReservables: Int,
        ): Intent {
            val i = Intent(context, QuadalioEmpresaFormActivity::class.java)
            i.putExtra("SORTEO_ARG", sorteo)
            i.putExtra("TYPE_ARG", FormMode.EDIT.ordinal)
            i.putExtra("ID_SYRELIX_TO_EDIT_ARG", idSyrelix)
            i.putExtra("MAX_DECIMOS_RESERVABLES_ARG", maxDecimsReservables)
            return i
        }
    }

    /**
     * A missing TYPE_ARG reads as 0 and so selects CREATION.
     */
    enum class FormMode {
        CREATION,
        EDIT,
    }

    /**
     * Enabled from construction, so once it is registered in onCreate every system back press goes
     * to handleBackNavigation instead of closing the activity.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackNavigation()
        }
    }

    /**
     * Nothing is on the back stack, so each step back builds a fresh fragment for the previous
     * screen. Any state that screen needs must come from the view model. The toolbar's up action
     * also calls this method.
     */
    fun handleBackNavigation() {
        when (val fragment = supportFragmentManager.findFragmentByTag("DRAWER_QUADALIO_EMPRESA_FORM")) {
            is SyrelixStep1CreationFormFragment -> {
                // Step 1 is the first creation screen, so back leaves the flow.
                finish()
            }

            is SyrelixStep2CreationFormFragment -> {
                // Creation: Pressing back in step 2 should return to step 1
                showCreationStep1()
            }

            is QuadalioEmpresaStep3CreationFormFragment -> {
                // Calls the step 2 handler directly instead of posting through EventBus, so step 2
                // and its toolbar are rebuilt before this returns.
                onEvent(SyrelixStep1CreationFormFragment.Step2CreationEvent())
            }

            is SyrelixEditionFragment -> {
                // A prompt appears only when the view model reports isSyrelixMatching. Otherwise
                // back closes the activity with no prompt.
                if (viewModel.isSyrelixMatching()) {
                    val config = DialogConfig.create(
                        this,
                        "",
                        CydaBexApp.strings.withKey.games.clubs.syrelixReservaConfirm,
                        CydaBexApp.strings.withKey.global.acceptButton,
                        CydaBexApp.strings.withKey.global.cancelButton,
                        0,
                    )
                    // Not cancelable: the dialog closes only through save or discard.
                    config.setNotCancelable(true)
                    // Save path: hands the update to the edit fragment captured by the when, then
                    // dismisses the dialog.
                    config.setOkCallback(
                        object : ConfirmCallback {
                            override fun ok(dialog: Dialog) {
                                fragment.startSyrelixUpdate()
                                dialog.dismiss()
                            }

                            override fun showProgressOnClick(): Boolean {
                                return true
                            }
                        },
                    )
                    // Discard path: closes the activity without saving.
                    config.setCancelCallback(
                        object : DialogCallback {
                            override fun onAction(dialog: Dialog) {
                                finish()
                            }
                        },
                    )
                    // The labels are replaced after the dialog is built, so Save and Discard
                    // override the accept and cancel strings passed to DialogConfig.create.
                    createCustomDialog(config).apply {
                        okButton?.text = CydaBexApp.strings.withKey.games.play.buttonSave
                        cancelButton?.text = CydaBexApp.strings.withKey.games.play.buttonDiscard
                    }.show()
                } else {
                    finish()
                }
            }

            is DecimosEditFragment -> {
                onEvent(SyrelixEditionFragment.Step1EditEvent())
            }

            is DescriptionsEditFragment -> {
                onEvent(SyrelixEditionFragment.Step1EditEvent())
            }

            else -> {
                finish()
            }
        }
    }

    /**
     * Set in onCreate and used by dispatchTouchEvent to hide the keyboard.
     */
    private lateinit var inputMethodManager: InputMethodManager

    // back from step2 creation must go to step 1 creation
    fun showCreationStep1() {
        // Because the up action calls handleBackNavigation, it behaves the same as the system back
        // button.
        setupToolbar(
            CydaBexApp.strings.withKey.games.clubs.newClubs.step1.header,
            { handleBackNavigation() },
            true,
            binding.subtitleBar.root,
        )
        binding.subtitleBar.run {
            subtitle.text = CydaBexApp.strings.withKey.games.clubs.newClubs.step1.subHeader
            settingsButton.setImageResource(R.drawable.info_icon)
            settingsButton.visibility = View.VISIBLE
            // Only step 1 shows the settings button, used here as an info button. Step 2, step 3
            // and the edit screens hide it.
            settingsButton.setOnClickListener {
                startActivity(Intent(this@QuadalioEmpresaFormActivity, QuadalioCreationInfoActivity::class.java))
            }
        }
        val fragment = SyrelixStep1CreationFormFragment()
        // Replacing the fragment without adding to the back stack drops whatever screen held the
        // tag, so returning from step 2 creates a new step 1.
        supportFragmentManager.commit {
            replace(R.id.fragmentContent, fragment, "DRAWER_QUADALIO_EMPRESA_FORM")
        }
    }

    /**
     * Reached after the record loads in onCreate and again when returning from the decimos or
     * descriptions sub-screens.
     */
    fun showEditForm() {
        setupToolbar(
            CydaBexApp.strings.withKey.games.clubs.syrelixEditBooking,
            { handleBackNavigation() },
            true,
            binding.subtitleBar.root,
        )
        binding.subtitleBar.run {
            subtitle.text = CydaBexApp.strings.withKey.games.clubs.syrelixEditBookingHelp
            // Made visible explicitly because the two edit sub-screens hide the subtitle, and this
            // screen can follow them.
            subtitle.visibility = View.VISIBLE
            settingsButton.visibility = View.GONE
        }
        val fragment = SyrelixEditionFragment()
        supportFragmentManager.commit {
            replace(R.id.fragmentContent, fragment, "DRAWER_QUADALIO_EMPRESA_FORM")
        }
    }

    /**
     * Only while step 2 is shown, a touch-down outside a focused amount field commits the typed
     * value before the touch is handled normally.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val fragment = supportFragmentManager.findFragmentByTag("DRAWER_QUADALIO_EMPRESA_FORM")

        if (event.action == MotionEvent.ACTION_DOWN &&
            fragment is SyrelixStep2CreationFormFragment
        ) {
            // Only a focused EditText whose great-grandparent view is an AmountSelector qualifies.
            // The null checks on parent and grandparent keep the chain from throwing when the
            // field sits higher in the view hierarchy.
            val v = currentFocus

            // If we have a view that contains the focus and its a EditText class
            if (v is EditText) {
                val rect = Rect()
                // The field's visible bounds in global coordinates are compared with the touch's
                // raw position to detect a tap outside it.
                v.getGlobalVisibleRect(rect)

                // Check the position of the touch event and whether the field belongs to an AmountSelector
                if (!rect.contains(event.rawX.toInt(), event.rawY.toInt()) &&
                    v.parent != null &&
                    v.parent.parent != null &&
                    v.parent.parent.parent is AmountSelector
                ) {
                    // If we aren't in touch with the current field then clear it's focus
                    v.clearFocus()

                    // and hide the software keyboard
                    inputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)

                    (v.parent.parent.parent as AmountSelector).commitTypedValue()
                }
            }
        }
        // The event is always passed on, so the tap still reaches the view under it after the
        // value is committed.
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Logger.log("QuadalioEmpresaFormActivity", "onCreate")
        inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // Registration comes before any post below, because the edit branch posts
        // EventPutWatingMode to this same activity. onDestroy unregisters it.
        EventBus.getDefault().register(this)

        binding = FragmentContainerBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Created after setContentView and before the extras are read, because every branch below
        // writes into it.
        viewModel = ViewModelProvider(this, viewModelFactory)[SyrelixFormViewModel::class.java]
        // Tied to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        val bundle = intent.extras
        // Without extras nothing is set and no fragment is shown, so the container stays empty.
        if (bundle != null) {
            viewModel.setNextDraw(
                bundle.getParcelable<ProximoSorteo>(
                    "SORTEO_ARG",
                ),
            )
            // Maps the stored ordinal back to a mode. Any value other than 0 or 1 would throw
            // ArrayIndexOutOfBoundsException.
            val formMode =
                FormMode.values()[
                    bundle.getInt("TYPE_ARG"),
                ]

            viewModel.setFormListener(formMode)

            // A missing extra reads as 0.
            viewModel.setTickets(bundle.getInt("MAX_DECIMOS_RESERVABLES_ARG"))

            if (viewModel.getFormListener() === FormMode.CREATION) {
                // The info screen opens only if it was never shown and the caller did not bypass
                // it. The flag is set right after launching, so the screen counts as shown even if
                // it is closed at once. Step 1 is still added below, so it is waiting underneath.
                if (!preferencesService.isSyrelixCreationInfoShowed() && !bundle.getBoolean("BYPASS_INFO")) {
                    startActivity(QuadalioCreationInfoActivity.createIntent(this))
                    preferencesService.setIsSyrelixCreationInfoShowed()
                }
                showCreationStep1()
            } else {
                // Edit
                setupToolbar(
                    CydaBexApp.strings.withKey.games.clubs.syrelixEditBooking,
                    { handleBackNavigation() },
                    true,
                    binding.subtitleBar.root,
                )
                binding.subtitleBar.subtitle.text =
                    CydaBexApp.strings.withKey.games.clubs.syrelixEditBookingHelp
                // getLong yields 0 when the extra is missing.
                val idSyrelixToEdit =
                    bundle.getLong("ID_SYRELIX_TO_EDIT_ARG")

                // get the syrelix by id
                EventBus.getDefault().post(EventPutWatingMode(true))
                // The waiting view shown by the post just above stays up until this callback runs.
                // On success it is hidden and the edit screen fills the empty container.
                viewModel.loadSyrelixById(idSyrelixToEdit) { success ->
                    if (success) {
                        EventBus.getDefault().post(EventPutWatingMode(false))
                        showEditForm()
                    } else {
                        // Failure path: a long toast, then finish is posted to the main looper
                        // with a 1000 ms delay.
                        val toast = ToastUtils.makeToast(
                            this,
                            CydaBexApp.strings.withKey.syrelix.errorGettingData,
                            Toast.LENGTH_LONG,
                        )
                        toast?.show()

                        // Use a Handler to delay the finish() call
                        Handler(Looper.getMainLooper()).postDelayed({
                            finish() // This will close the activity after the delay
                        }, 1000L)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate, so the bus stops delivering events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    // This event is on Creation form
    fun onEvent(goToStep2Creation: SyrelixStep1CreationFormFragment.Step2CreationEvent) {
        setupToolbar(
            CydaBexApp.strings.withKey.games.clubs.newClubs.step2.header,
            { handleBackNavigation() },
            true,
            binding.subtitleBar.root,
        )
        binding.subtitleBar.run {
            subtitle.text = CydaBexApp.strings.withKey.games.clubs.newClubs.step2.subHeader
            settingsButton.visibility = View.GONE
        }
        // commitNow, unlike the other screen changes, puts step 2 in place before this returns,
        // including when handleBackNavigation calls it from step 3.
        val fragment = SyrelixStep2CreationFormFragment()
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.fragmentContent,
                fragment,
                "DRAWER_QUADALIO_EMPRESA_FORM",
            ).commitNow()
    }

    // This event is on Creation form
    fun onEvent(goToEndReservaStepCreation: SyrelixStep2CreationFormFragment.OpenSyrelixCreationEvent) {
        setupToolbar(
            CydaBexApp.strings.withKey.games.clubs.newClubs.step3.header,
            { handleBackNavigation() },
            true,
            binding.subtitleBar.root,
        )
        binding.subtitleBar.run {
            subtitle.text = CydaBexApp.strings.withKey.games.clubs.newClubs.step3.subHeader
            settingsButton.visibility = View.GONE
        }
        // Step 3 replaces step 2, and back from it rebuilds a fresh step 2 through
        // handleBackNavigation.
        val fragment = QuadalioEmpresaStep3CreationFormFragment()
        supportFragmentManager.commit {
            replace(R.id.fragmentContent, fragment, "DRAWER_QUADALIO_EMPRESA_FORM")
        }
    }

    /**
     * Toggles the waiting overlay. The edit load in onCreate posts true before loading and false
     * on success.
     */
    fun onEvent(putWatingMode: EventPutWatingMode) {
        if (putWatingMode.isWating) {
            binding.waitingView.run {
                container.visibility = View.VISIBLE
            }
        } else {
            binding.waitingView.run {
                container.visibility = View.GONE
            }
        }
    }

    /**
     * Return point from both edit sub-screens, reached through handleBackNavigation.
     */
    fun onEvent(goToStep1Edition: SyrelixEditionFragment.Step1EditEvent) {
        showEditForm()
    }

    /**
     * Opens the decimos sub-screen of the edit flow. It hides the subtitle, which showEditForm
     * makes visible again on return.
     */
    fun onEvent(goToConfReservaEdition: DecimosEditFragment.ConfReservaEditEvent) {
        setupToolbar(
            CydaBexApp.strings.withKey.games.clubs.syrelixEditBooking,
            { handleBackNavigation() },
            true,
            binding.subtitleBar.root,
        )

        binding.subtitleBar.run {
            subtitle.visibility = View.GONE
            settingsButton.visibility = View.GONE
        }

        val fragment = DecimosEditFragment()
        supportFragmentManager
            .commit {
                replace(
                    R.id.fragmentContent,
                    fragment,
                    "DRAWER_QUADALIO_EMPRESA_FORM",
                )
            }
    }

    /**
     * Opens the descriptions sub-screen under its own title. Like the decimos screen, it hides the
     * subtitle and the settings button, and back returns to the main edit screen.
     */
    fun onEvent(goToConfDescriptionsEdition: DescriptionsEditFragment.ConfDescriptionsEditEvent) {
        setupToolbar(
            CydaBexApp.strings.withKey.games.clubs.syrelixEditBookingDescription,
            { handleBackNavigation() },
            true,
            binding.subtitleBar.root,
        )

        binding.subtitleBar.run {
            subtitle.visibility = View.GONE
            settingsButton.visibility = View.GONE
        }

        val fragment = DescriptionsEditFragment()
        supportFragmentManager
            .commit {
                replace(
                    R.id.fragmentContent,
                    fragment,
                    "DRAWER_QUADALIO_EMPRESA_FORM",
                )
            }
    }
}
