/*
 * Bottom-anchored dialog of actions for one Administracion: mark or unmark it as favorite, open it
 * in maps, or dial its phone. The isFavorite flag, fixed at construction, decides which favorite
 * action the button runs. Either action first asks for confirmation through the host activity. On
 * confirm, it subscribes to the agenda repository's selectAdministrationSingle, passing the id or
 * null, and hands the result to MakeFavSubscriber or RemoveFavSubscriber. Those subscribers read
 * userService from this dialog and dismiss it, so they depend on the injection done in onCreate.
 */
package favoritedialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.binding.BottomSheetAdminOptionsBinding
import com.cydabex.services.UserService
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.Administracion
import com.cydabex.utils.ShareHelper
import com.cydabex.utils.rx.RxUtils
import dialogs2.ConfirmCallback
import javax.inject.Inject

class AdministracionDetailDialog(
    val activity: AbstractActivity,
    administracion: Administracion,
    isFavorite: Boolean,
    makeFavEndAction: () -> Unit,
    removeFavEndAction: () -> Unit
) :
    Dialog(activity, R.style.dialogFullWindow) {

    /**
     * Set by injection in onCreate, not in init; as a lateinit property, reading it before then
     * throws.
     */
    @Inject
    lateinit var userService: UserService

    init {
        // Must run before setContentView, since Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding = BottomSheetAdminOptionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Only the favorite case replaces the button label; otherwise the layout's own text stays.
        // Each click listener captures the end action that matches its branch.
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

        binding.buttonGooogleMaps.setOnClickListener { view: View? ->
            activity.startActivity(administracion.intentToGmaps)
        }
        binding.buttonPhoneCall.setOnClickListener { view: View? ->
            ShareHelper.dialPhone(administracion.telefono, activity)
        }


        // Configuración para que el diálogo se muestre en la parte inferior
        val window = window
        // The window is null-checked; when present, it is pinned to the bottom at full width and
        // content height.
        if (window != null) {
            val params = window.attributes
            params.gravity = Gravity.BOTTOM
            window.attributes = params
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    private fun makeFavorite(administracion: Administracion, makeFavEndAction: () -> Unit) {
        activity.createDialogWithListener(
            CydaBexApp.strings.withKey.groups.admins.makeFavAdminMessage,
            object : ConfirmCallback {
                // Runs on confirm: subscribes to selecting this administration's id, and
                // MakeFavSubscriber finishes the flow on success.
                override fun ok(dialog: Dialog) {
                    RxUtils.subscribe(
                        activity.agendaRepository.selectAdministrationSingle(administracion.id),
                        MakeFavSubscriber(
                            dialog,
                            this@AdministracionDetailDialog,
                            administracion,
                            makeFavEndAction,
                            activity
                        ),
                        activity
                    )
                }

                override fun showProgressOnClick(): Boolean = true
            },
            true
        ).show()
    }

    private fun removeFavorite(removeFavEndAction: () -> Unit) {
        activity.createDialogWithListener(
            CydaBexApp.strings.withKey.groups.admins.removeFavAdminMessage,
            object : ConfirmCallback {
                override fun ok(dialog: Dialog) {
                    RxUtils.subscribe(
                        activity.agendaRepository.selectAdministrationSingle(null),
                        RemoveFavSubscriber(
                            dialog,
                            this@AdministracionDetailDialog,
                            removeFavEndAction,
                            activity
                        ),
                        activity
                    )
                }

                override fun showProgressOnClick(): Boolean = true
            },
            true
        ).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (activity.application as CydaBexApp).component.inject(this)
        super.onCreate(savedInstanceState)
    }
}
