/*
 * A bottom-anchored options sheet for one Administracion offering three actions: toggle it as the
 * favourite, open its map intent, or dial its phone number. The view and click handlers are built
 * in the constructor, while the UserService field is only injected in onCreate. Favourite changes
 * first ask for confirmation through the activity's custom dialog, then run
 * selectAdministracionSingle on an executor. On success, the caller's end action runs, an
 * EventAdminFavoritaChange is posted on the default EventBus, and this sheet is dismissed.
 */
package com.cydabex.dialogs.admins

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.Administracion
import com.cydabex.beans.events.EventAdminFavoritaChange
import com.cydabex.dialogs.customDialog.ICustomDialogOkListener
import com.cydabex.library.databinding.BottomSheetAdminOptionsBinding
import com.cydabex.services.UserService
import com.cydabex.utils.OpenExternalAppUtils
import com.cydabex.utils.rx.RxUtils
import com.cydabex.utils.rx.CydaBexObserver
import de.greenrobot.event.EventBus
import javax.inject.Inject

/**
 * The two end actions are only invoked from the success callbacks, after the server call
 * completes, never on cancel or error.
 */
class AdminOptionsDialog(
    val activity: AbstractActivity,
    administracion: Administracion,
    isFavorite: Boolean,
    makeFavEndAction: () -> Unit,
    removeFavEndAction: () -> Unit
) : Dialog(activity, R.style.dialogFullWindow) {

    /**
     * Set in onCreate, so it cannot be read before the dialog is first shown; only the success
     * callbacks read it.
     */
    @Inject
    lateinit var userService: UserService

    /**
     * Runs at construction, so all listeners exist before show() is called.
     */
    init {
        // Must come before setContentView, since Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding = BottomSheetAdminOptionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // When the admin is not the favourite, the button keeps whatever label the layout defines;
        // only the favourite case overrides the text.
        if (isFavorite) {
            binding.favoriteTextView.text = CydaBexApp.strings.withKey.global.removeFav
            binding.buttonMakeOrRemoveFavorite.setOnClickListener {
                removeFavorite(removeFavEndAction)
            }
        } else {
            binding.buttonMakeOrRemoveFavorite.setOnClickListener {
                makeFavorite(administracion, makeFavEndAction)
            }
        }

        binding.buttonGooogleMaps.setOnClickListener {
            activity.startActivity(administracion.intentToGmaps)
        }
        binding.buttonPhoneCall.setOnClickListener {
            OpenExternalAppUtils.dialPhone(administracion.telefono, activity)
        }

        // Bottom gravity with full width and wrapped height makes the dialog sit as a sheet at the
        // bottom of the screen.
        val window = window
        if (window != null) {
            val params = window.attributes
            params.gravity = Gravity.BOTTOM
            window.attributes = params
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
    }

    private fun makeFavorite(administracion: Administracion, makeFavEndAction: () -> Unit) {

        // Nothing is changed until the user confirms; the confirmation dialog is handed to the
        // observer along with the activity.
        activity.createCustomDialog(
            CydaBexApp.strings.withKey.groups.admins.makeFavAdminMessage,
            object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    // The request goes through the activity's own userService, not the injected
                    // field.
                    RxUtils.subscribeOnExecutorForActivity(
                        activity.userService.selectAdministracionSingle(administracion.id),
                        object : CydaBexObserver<String>(activity, dialog) {
                            override fun onSuccess(value: String) {
                                super.onSuccess(value)
                                userService.selectAdministracionSingle(administracion.id)
                                makeFavEndAction()
                                // The first argument carries the admin id here and null in
                                // removeFavorite; the third argument is true here and false there.
                                EventBus.getDefault().post(
                                    EventAdminFavoritaChange(
                                        administracion.id,
                                        true,
                                        true
                                    )
                                )
                                // Closes this options sheet only after the caller's end action has
                                // run.
                                dismiss()
                            }
                        },
                        activity
                    )
                }

                override fun showProgressOnClick(): Boolean {
                    return true
                }
            },
            true
        ).show()

    }

    private fun removeFavorite(removeFavEndAction: () -> Unit) {

        // Follows the same confirm, request, end action, event, dismiss order as makeFavorite, but
        // passes null instead of an id.
        activity.createCustomDialog(CydaBexApp.strings.withKey.groups.admins.removeFavAdminMessage,
            object : ICustomDialogOkListener {
                override fun ok(dialog: Dialog) {
                    RxUtils.subscribeOnExecutorForActivity(
                        activity.userService.selectAdministracionSingle(null),
                        object : CydaBexObserver<String>(activity, dialog) {
                            override fun onSuccess(value: String) {
                                super.onSuccess(value)
                                userService.selectAdministracionSingle(null)
                                removeFavEndAction()
                                EventBus.getDefault().post(EventAdminFavoritaChange(null, true, false))
                                dismiss()
                            }
                        },
                        activity
                    )
                }

                override fun showProgressOnClick(): Boolean {
                    return true
                }
            },
            true
        ).show()

    }

    /**
     * Injection happens before super.onCreate, so the field is set before any creation work runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (activity.application as CydaBexApp).getComponent().inject(this)
        super.onCreate(savedInstanceState)
    }
}
