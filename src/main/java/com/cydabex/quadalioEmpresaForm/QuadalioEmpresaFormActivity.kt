/*
 * Runs a multi-step form for creating or editing a syrelix inside one activity, swapping fragments
 * into a single container that always uses the same tag. The two intent builders pack the sorteo,
 * a FormMode ordinal and a maximum amount into extras. onCreate copies these into the view model,
 * then either opens creation step 1 or loads the syrelix and opens edit step 1. Fragments move the
 * flow forward by posting EventBus events, and the onEvent handlers answer each one by updating
 * the toolbar and replacing the fragment. onNavigateBack moves backwards by checking which
 * fragment class currently holds the tag. The activity stays registered with EventBus from
 * onCreate until onDestroy.
 */
package com.cydabex.quadalioEmpresaForm

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import de.greenrobot.event.EventBus
import com.cydabex.R
import com.cydabex.activities.BaseActivity
import com.cydabex.beans.ProximoSorteo
import com.cydabex.beans.events.EventPutWatingMode
import com.cydabex.dialogs.base.ConfirmDialog
import com.cydabex.dialogs2.DialogOkCallback
import com.cydabex.library.databinding.ActivityFragmentContainerBinding
import com.cydabex.quadalioEmpresaForm.fragments.creation.SyrelixDecimosFragment
import com.cydabex.quadalioEmpresaForm.fragments.SyrelixInfoFragment
import com.cydabex.quadalioEmpresaForm.fragments.SyrelixReservationFragment
import com.cydabex.quadalioEmpresaForm.fragments.edition.EditDecimosFragment
import com.cydabex.quadalioEmpresaForm.fragment.EditDescriptionsFragment
import com.cydabex.quadalioEmpresaForm.fragment.SyrelixEmpresaFragment
import com.cydabex.quadalio.quadalioEmpresaForm.viewModel.QuadalioEmpresaFormViewModel
import com.cydabex.utils.AmountSelector
import com.cydabex.utils.ToastHelper

class QuadalioEmpresaFormActivity : BaseActivity() {

    /**
     * Set in onCreate and used by every toolbar, subtitle and overlay change, so no handler may
     * touch it before onCreate has inflated the layout.
     */
    private lateinit var binding: ActivityFragmentContainerBinding
    private lateinit var modelView: QuadalioEmpresaFormViewModel
    /**
     * Fetched in onCreate and used only by dispatchTouchEvent to hide the soft keyboard.
     */
    private lateinit var imm: InputMethodManager


    companion object {
        /**
         * Extra keys that the intent builders write and onCreate reads back, so both sides must
         * stay in step.
         */
        private const val sorteoArg = "SORTEO_ARG"
        private const val typeArg = "TYPE_ARG"
        private const val idSyrelixToEditArg = "ID_SYRELIX_TO_EDIT_ARG"
        private const val maxDecimosReservablesArg = "MAX_DECIMOS_RESERVABLES_ARG"
        /**
         * Every fragment replace uses this tag, so findFragmentByTag(drawerTag) always returns the
         * step on screen; dispatchTouchEvent and onNavigateBack depend on this.
         */
        private const val drawerTag = "DRAWER_QUADALIO_EMPRESA_FORM"


        fun createIntent(context: Context, sorteo : ProximoSorteo, maxDecimosReservables: Int ): Intent {
            val intent = Intent(context, QuadalioEmpresaFormActivity::class.java)
            intent.putExtra(sorteoArg,sorteo)
            // Creation intents carry no syrelix id. Only createEditIntent adds idSyrelixToEditArg.
            intent.putExtra(typeArg,FormMode.CREATION.ordinal)
            intent.putExtra(maxDecimosReservablesArg,maxDecimosReservables)
            return intent
        }

        fun createEditIntent(context: Context, sorteo : ProximoSorteo, idSyrelixToEdit : Long, maxDecimosReservables: Int ): Intent {
            val intent = Intent(context, QuadalioEmpresaFormActivity::class.java)
            intent.putExtra(sorteoArg,sorteo)
            // The mode travels as its ordinal, and onCreate turns it back with
            // FormMode.values()[...].
            intent.putExtra(typeArg,FormMode.EDIT.ordinal)
            intent.putExtra(idSyrelixToEditArg,idSyrelixToEdit)
            intent.putExtra(maxDecimosReservablesArg,maxDecimosReservables)
            return intent
        }
    }

    /**
     * The constant order is part of the intent format: EDIT is ordinal 1, and reordering the
     * constants would flip the mode of intents that are already built.
     */
    enum class FormMode{
        CREATION,EDIT
    }

    /**
     * Hide keyboard on EditText (DECIMOS) touch outside
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val fragment = supportFragmentManager.findFragmentByTag(QuadalioEmpresaFormActivity.drawerTag)
        // Works only on ACTION_DOWN and only while the decimos step of creation is showing, so
        // other steps get plain touch handling.
        if (event.action == MotionEvent.ACTION_DOWN && fragment is SyrelixDecimosFragment) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                // 1. Detect if touch is outside EditText
                v.getGlobalVisibleRect(outRect)
                // The code goes on only when the touch point falls outside the visible bounds of
                // the focused EditText.
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    // OUTSIDE EditText
                    if(v.parent != null && v.parent.parent!= null && v.parent.parent.parent is AmountSelector ) {
                        // 2. Clear Focus and hide keyboard
                        v.clearFocus()
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0)
                        // 3. Commit value typed on EditText CustomView
                        val amountSelector = v.parent.parent.parent as AmountSelector
                        // The typed text is committed to the selector after focus is cleared, so a
                        // value entered without a keyboard action still reaches the selector.
                        amountSelector.commitTypedValue()
                    }
                }
            }
        }
        // The event always goes on to super, so the tapped view still gets the touch after the
        // keyboard is hidden.
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Registration comes before the edit branch below posts EventPutWatingMode, so this
        // activity receives that event and shows its waiting overlay.
        EventBus.getDefault().register(this)
        binding = ActivityFragmentContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        modelView = ViewModelProvider(this, viewModelFactory).get(QuadalioEmpresaFormViewModel::class.java)
        val bundle = intent.extras
        // With no extras, nothing is configured and the container stays empty.
        if (bundle != null) {
            modelView.proximoSorteo = bundle.getParcelable(sorteoArg)
            // getInt returns 0 when the key is missing, which maps to CREATION.
            modelView.formListener = FormMode.values()[bundle.getInt(typeArg)]
            modelView.selectedAmount = bundle.getInt(maxDecimosReservablesArg)
            if(modelView.formListener == FormMode.CREATION){
                // The preference is set right after the info screen is launched, so it appears
                // only on the first creation.
                if(!preferencesService.isSyrelixCreatorInfoShowed){
                    startActivity(QuadalioCreationInfoActivity.newIntent(this))
                    preferencesService.setSyrelixCreatorInfoShowed()
                }
                initSecurity()
            }else{ //EDIT
                setupToolbar(getString(R.string.quadalio_empresa_edit_form_step1_title), {onNavigateBack()},true, binding.actionbarGroupSubtitle.root)
                binding.actionbarGroupSubtitle.subtitle.setText(R.string.quadalio_empresa_edit_form_step1_subtitle)
                // If the extra is missing, getLong returns 0 and loadSyrelix receives 0.
                val idSyrelixToEdit = bundle.getLong(idSyrelixToEditArg)
                EventBus.getDefault().post(EventPutWatingMode(true))

                // The callback gets true on a successful load; otherwise the error branch runs and
                // the overlay stays visible.
                modelView.loadSyrelix(idSyrelixToEdit){
                    if(it){
                        // The waiting overlay turned on before loadSyrelix is turned off here,
                        // before step 1 of the edit is shown.
                        EventBus.getDefault().post(EventPutWatingMode(false))
                        showEditStep1()
                    }else{
                        ToastHelper.instance.makeToast(this, R.string.error_getting_syrelix_data, Toast.LENGTH_LONG)?.show()
                        // finish runs 1000 ms later on the main looper, so the error toast appears
                        // while the activity is still open.
                        Handler(Looper.getMainLooper()).postDelayed( { // This method will be executed once the timer is over
                            finish()
                        }, 1000)
                    }

                }
            }

        }
    }

    /**
     * Shows the first step of the creation form
     */
    fun initSecurity() {
        setupToolbar(getString(R.string.quadalio_empresa_create_form_step1_title), {onNavigateBack()},true, binding.actionbarGroupSubtitle.root)
        binding.actionbarGroupSubtitle.subtitle.setText(R.string.quadalio_empresa_create_form_step1_subtitle)
        binding.actionbarGroupSubtitle.settingsAction.setImageResource(R.drawable.info_icon)
        binding.actionbarGroupSubtitle.settingsAction.visibility = View.VISIBLE
        binding.actionbarGroupSubtitle.settingsAction.setOnClickListener { this.startActivity(Intent(this,
            QuadalioCreationInfoActivity::class.java)) }
        val infoFragment = SyrelixInfoFragment()
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContent, infoFragment, drawerTag).commit()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is routed through onNavigateBack, so its step-by-step rules also apply to
        // the hardware key.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            onNavigateBack()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Chooses the back action from the class of the fragment that holds the tag. When no tagged
     * fragment exists, it falls through to onBackPressed.
     */
    fun onNavigateBack() {
        val fragment = supportFragmentManager.findFragmentByTag(drawerTag)
        // Creation goes back from step 3 to step 2 (the ReloadEvent handler shows
        // SyrelixDecimosFragment) and from step 2 to step 1. It leaves the activity from step 1.
        if(fragment is SyrelixInfoFragment ) onBackPressed()
        else if(fragment is SyrelixDecimosFragment ) initSecurity()
        else if(fragment is SyrelixReservationFragment ) onEvent(SyrelixInfoFragment.ReloadEvent())
        else if(fragment is SyrelixEmpresaFragment ){
            // With no pending changes, edit step 1 leaves at once.
            if (modelView.hasChanges()) {
                // Ask whether to save the pending changes before leaving
                val dialog : ConfirmDialog = this.showDialog(this.getString(R.string.reserva_confirm_save_question),
                    object: DialogOkCallback {
                        // Returning true asks the dialog to show progress when OK is pressed.
                        override fun showProgressOnClick() = true

                        override fun ok(dialog: Dialog) {
                            // Submitting is followed by dismiss, and the dismiss listener then
                            // calls onBackPressed, so saving also leaves the screen.
                            fragment.submit()
                            dialog.dismiss()
                        }
                    },false)

                (dialog.okButton)?.text = this.getString(R.string.action_guardar)
                (dialog.cancelButton)?.text = this.getString(R.string.discard)
                // Any dismissal, whether from save, discard or cancel, ends in onBackPressed.
                dialog.setOnDismissListener { onBackPressed() }
                dialog.show()
            }else{
                onBackPressed()
            }
        }
        else if(fragment is EditDecimosFragment ) onEvent(SyrelixEmpresaFragment.GoToStep1Edition())
        else if(fragment is EditDescriptionsFragment ) onEvent(SyrelixEmpresaFragment.GoToStep1Edition())
        else onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering balances the register call in onCreate, so the bus holds no reference to a
        // destroyed activity.
        EventBus.getDefault().unregister(this)
    }


    // Events

    @Suppress("unused")
    fun onEvent(goToStep2Creation: SyrelixInfoFragment.ReloadEvent) {
        setupToolbar(getString(R.string.quadalio_empresa_create_form_step2_title), {onNavigateBack()},true,binding.actionbarGroupSubtitle.root)
        binding.actionbarGroupSubtitle.subtitle.setText(R.string.quadalio_empresa_create_form_step2_subtitle)
        binding.actionbarGroupSubtitle.settingsAction.visibility = View.GONE
        val reservaFragment : SyrelixDecimosFragment  = SyrelixDecimosFragment()
        val transaction = supportFragmentManager.beginTransaction()
        // commitNow applies the replacement at once, so a later findFragmentByTag in the same pass
        // already sees SyrelixDecimosFragment.
        transaction.replace(R.id.fragmentContent, reservaFragment,drawerTag).commitNow()
    }

    @Suppress("unused")
    fun onEvent(goToEndReservaStepCreation: SyrelixDecimosFragment.NextEvent) {
        setupToolbar(getString(R.string.quadalio_empresa_create_form_step3_title), {onNavigateBack()},true,binding.actionbarGroupSubtitle.root)
        binding.actionbarGroupSubtitle.subtitle.setText(R.string.quadalio_empresa_create_form_step3_subtitle)
        binding.actionbarGroupSubtitle.settingsAction.visibility = View.GONE
        val syrelixResume = SyrelixReservationFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragmentContent, syrelixResume,drawerTag).commit()
    }

    @Suppress("unused")
    fun onEvent(putWatingMode: EventPutWatingMode) {
        // Shows the overlay when isWating is true and hides it when it is false. onCreate's edit
        // load posts true before it starts and false once it succeeds.
        if (putWatingMode.isWating) {
            binding.viewWaiting.waitingView.visibility = View.VISIBLE
        } else {
            binding.viewWaiting.waitingView.visibility = View.GONE
        }
    }

    @Suppress("unused")
    fun onEvent(goToStep1Edition: SyrelixEmpresaFragment.GoToStep1Edition) {
        showEditStep1()
    }

    /**
     * Edit step 1 runs after a successful load and when coming back from either edit sub-step. It
     * makes the subtitle visible again because both sub-steps hide it.
     */
    fun showEditStep1() {
        setupToolbar(getString(R.string.quadalio_empresa_edit_form_step1_title), {onNavigateBack()},true,binding.actionbarGroupSubtitle.root)
        binding.actionbarGroupSubtitle.subtitle.setText(R.string.quadalio_empresa_edit_form_step1_subtitle)
        binding.actionbarGroupSubtitle.subtitle.visibility = View.VISIBLE
        binding.actionbarGroupSubtitle.settingsAction.visibility = View.GONE
        val syrelixEdit = SyrelixEmpresaFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragmentContent, syrelixEdit,drawerTag).commit()
    }

    @Suppress("unused")
    fun onEvent(goToConfReservaEdition: EditDecimosFragment.GoToConfReservaEdition) {
        setupToolbar(getString(R.string.quadalio_empresa_edit_form_step1_title), {onNavigateBack()},true,binding.actionbarGroupSubtitle.root)
        binding.actionbarGroupSubtitle.subtitle.visibility = View.GONE
        binding.actionbarGroupSubtitle.settingsAction.visibility = View.GONE
        val reservaFragment : EditDecimosFragment  = EditDecimosFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragmentContent, reservaFragment,drawerTag).commit()
    }

    @Suppress("unused")
    fun onEvent(goToConfDescriptionsEdition: EditDescriptionsFragment.GoToConfDescriptionsEditionEvent) {
        setupToolbar(getString(R.string.quadalio_empresa_edit_form_step_edit_descriptions_title), {onNavigateBack()},true,binding.actionbarGroupSubtitle.root)
        binding.actionbarGroupSubtitle.subtitle.visibility = View.GONE
        binding.actionbarGroupSubtitle.settingsAction.visibility = View.GONE

        val fragment = EditDescriptionsFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContent, fragment, drawerTag)
            .commit()
    }
}
