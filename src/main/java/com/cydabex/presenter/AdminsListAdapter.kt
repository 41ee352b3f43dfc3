/*
 * Turns a list of Administracion into horizontally scrolling cards. Each card is bound through
 * AdminsDrawer.bindAdmin and gets a distance badge that is computed in the background from
 * userLocation. What a tap does depends on the host. Inside AdministracionAsociadaActivity it
 * opens AdminOptionsDialog, and the favorite state is read from favoriteAdminId at tap time.
 * Elsewhere it passes the position to onCardClicked, if one was given. Each ViewHolder keeps the
 * Job of its latest distance computation, so a rebind can cancel it.
 */
package com.cydabex.presenter

import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydabex.R
import com.cydabex.activities.AdministracionAsociadaActivity
import com.cydabex.activities.GpsActivity
import com.cydabex.beans.Administracion
import com.cydabex.dialogs.admins.AdminOptionsDialog
import kotlinx.coroutines.Job

class AdminsListAdapter(
    private val activity: GpsActivity,
    private val inflater: LayoutInflater,
    private val admins: List<Administracion>,
    var favoriteAdminId: String?,
    private var makeFavEndAction: () -> Unit,
    private var removeFavEndAction: () -> Unit,
    var userLocation: Location?,
    private val onCardClicked: ((Int) -> Unit)?
) :

    RecyclerView.Adapter<AdminsListAdapter.ViewHolder>() {

    /**
     * One presenter is shared by every card for opening the photo dialog.
     */
    private var administracionPresenter = AdministrationPresenter()

    private fun drawDistanceRow(
        holder: ViewHolder,
        administracion: Administracion
    ) {

        // The badge is hidden while the new value is computed. INVISIBLE rather than GONE keeps
        // its space, so the card layout does not shift.
        holder.distanceContainer.visibility = View.INVISIBLE

        // The computation of this holder's previous bind is cancelled, so its late result cannot
        // show another admin's distance here.
        holder.distanceJob?.cancel()
        // The first lambda runs in the background, and its result is handed to
        // DrawDistanceOnMapObserver together with this holder's container and text view.
        holder.distanceJob = activity.launchInBackground(
            {
                // userLocation is read when the lambda runs. If it is null, computeAdminDistance
                // throws instead of returning a distance.
                DistancePresenter.computeAdminDistance(
                    userLocation?.latitude,
                    userLocation?.longitude,
                    administracion.latitud,
                    administracion.longitud
                )
            },
            DrawDistanceOnMapObserver(
                activity,
                holder.distanceContainer,
                holder.distanceText
            )
        )
    }

    override fun getItemCount(): Int {
        return admins.size
    }

    override fun onBindViewHolder(holder: AdminsListAdapter.ViewHolder, position: Int) {
        val administracion = admins[position]

        AdminsDrawer.bindAdmin(
            admin=administracion,
            imageAdmin=holder.adminImage,
            textTitle=holder.adminName,
            adminDescription=holder.adminDescription,
            adminLocation=holder.adminLocation,
            activity = activity,
            administracionPresenter = administracionPresenter
        )

        if (activity is AdministracionAsociadaActivity) {
            holder.itemView.setOnClickListener {
                val administracionId = administracion.id

                // The favorite id is read when the card is tapped, so a change to the public
                // favoriteAdminId after binding is seen without a rebind.
                val administracionIdFavorita = this.favoriteAdminId

                val administracionFavoritaSeleccionada =
                    administracionId == administracionIdFavorita

                AdminOptionsDialog(
                    activity = activity,
                    administracion = administracion,
                    isFavorite = administracionFavoritaSeleccionada,
                    makeFavEndAction = makeFavEndAction,
                    removeFavEndAction = removeFavEndAction
                ).show()
            }

            // The points image is made visible only on this branch. Otherwise it keeps the
            // visibility set by the card layout.
            holder.pointsImage.visibility = View.VISIBLE
        } else if (onCardClicked != null) {
            holder.itemView.setOnClickListener {
                // The position is the one captured when this card was bound.
                onCardClicked.invoke(position)
            }
        }

        // The favorite and selected buttons are hidden on every bind, whatever the host activity.
        holder.favoriteButton.visibility = View.GONE
        holder.selectedButton.visibility = View.GONE

        drawDistanceRow(holder, administracion)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        val listItem = inflater.inflate(
            R.layout.card_admin,
            parent, false
        )

        return ViewHolder(listItem)
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val rootView: View
        val adminImage: ImageView
        val adminName: TextView
        val adminDescription: TextView
        val adminLocation: TextView
        val favoriteButton: View
        val selectedButton: View
        val distanceContainer: View
        val distanceText: TextView
        /**
         * Job of the latest background distance computation for this holder. It is null until the
         * first bind and is replaced on each rebind.
         */
        var distanceJob: Job? = null

        val pointsImage: ImageView

        init {
            rootView = v
            adminImage = v.findViewById<View>(R.id.adminImage) as ImageView
            adminName = v.findViewById<View>(R.id.adminName) as TextView
            adminDescription = v.findViewById<View>(R.id.adminDescription) as TextView
            adminLocation = v.findViewById<View>(R.id.adminLocation) as TextView
            favoriteButton = v.findViewById<View>(R.id.botonFavorito)
            selectedButton = v.findViewById<View>(R.id.botonSeleccionado)
            distanceContainer = v.findViewById(R.id.containerDistanceInfo)
            distanceText = v.findViewById(R.id.textDistanceInfo)

            pointsImage = v.findViewById<View>(R.id.image_puntos) as ImageView
        }
    }

}
