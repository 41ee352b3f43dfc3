/*
 * Shows a bottom sheet whose body is built by a Configurator and reports the sheet's lifecycle to
 * that configurator. onCreateDialog removes the title, allows cancel by an outside touch and
 * reports creation. Once the sheet is shown it is forced to the expanded state and the optional
 * OnShowInterface runs. onCreateView inflates the binding, onViewCreated puts the configurator's
 * view into contentDialog, and onDestroyView drops the binding. The configurator must be passed
 * through the secondary constructor before the fragment is created.
 */
package com.cydabex.dialogs.customDialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cydabex.R
import com.cydabex.library.databinding.CustomBottomSheetDialogBinding

/**
 * Bottom sheet whose content view comes from the Configurator, which is also told when the dialog
 * is created and when it goes away. A sheet the system recreates has no configurator and closes at
 * once.
 */
open class CustomBottomSheetDialog() : BottomSheetDialogFragment() {

    /**
     * dismiss, onCancel, onCreateDialog and onViewCreated read this without checking that it is
     * initialized.
     */
    private lateinit var configurator: Configurator

    constructor(configurator: Configurator) : this() {
        this.configurator = configurator
    }

    private var binding: CustomBottomSheetDialogBinding? = null
    private var onShowInterface: OnShowInterface? = null

    override fun getTheme(): Int {
        return R.style.AppTheme_Translucent_Bottom_Sheet
    }

    override fun dismiss() {
        configurator.onDialogDismissed(this)
        super.dismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        configurator.onDialogDismissed(this)
        super.onCancel(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // dismissAllowingStateLoss is used instead of the overridden dismiss, because that
        // override would read the configurator that is not set here.
        if (!::configurator.isInitialized) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        configurator.onDialogCreated(this)

        dialog.setOnShowListener { di ->
            val bottomSheetDialog = di as BottomSheetDialog
            // design_bottom_sheet is the Material container that holds the content, and setting
            // its behavior to expanded opens the sheet at full height instead of the peek height.
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            val bottomSheetBehaviour = BottomSheetBehavior.from(bottomSheet)
            bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
            onShowInterface?.onShow()
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CustomBottomSheetDialogBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { b ->
            b.contentDialog.addView(configurator.createContentView(b))
        }

        // A tap on the root view that no child consumes closes the sheet, and the configurator is
        // told through the overridden dismiss.
        view.setOnClickListener {
            dismiss()
        }
    }

    fun setOnShowInterface(onShowInterface: OnShowInterface?) {
        this.onShowInterface = onShowInterface
    }

    fun show() {
        // This does nothing until onCreateDialog has produced a dialog, because dialog is null
        // before then.
        dialog?.show()
    }

    interface Configurator {
        fun createContentView(binding: CustomBottomSheetDialogBinding): View
        fun onDialogCreated(dialog: CustomBottomSheetDialog)
        fun onDialogDismissed(dialog: CustomBottomSheetDialog)
    }

    interface OnShowInterface {
        fun onShow()
    }
}
