/*
 * Binds a list of Administracion records to card_admin rows of a RecyclerView. Each bind fills the
 * card through AdministracionListHelper.bindAdministracion and hides the favourite and selected
 * buttons. It also starts a background task whose distance badge goes to the holder's views. The
 * host activity decides what a row click does: an AdministracionAsociadaActivity host opens a
 * detail dialog, and any other host reports the position to onItemClick if one was given.
 * selectedId and location are public vars that are read at bind, click or task time, so a change
 * only reaches rows that are bound or clicked afterwards.
 */
package administracion

import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydabex.R
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.AdministracionAsociadaActivity
import com.cydabex.beans.Administracion
import favoritedialog.AdministracionDetailDialog
import app.injection2.MapActivity
import kotlinx.coroutines.Job

class AdministracionAdapter constructor(
    private val activity: MapActivity,
    private val inflater: LayoutInflater,
    private val admins: List<Administracion>,
    var selectedId: String?,
    private var makeFavEndAction: () -> Unit,
    private var removeFavEndAction: () -> Unit,
    var location: Location?,
    private val onItemClick: ((position: Int) -> Unit)? = null
) :
    RecyclerView.Adapter<AdministracionAdapter.AdministracionViewHolder>() {

    /**
     * One presenter serves every row. It is handed to bindAdministracion, so a tap on any card's
     * image opens that admin's photo dialog.
     */
    private var presenter: AdministracionPhotoPresenter = AdministracionPhotoPresenter()


    /**
     * Looks up the card's views once per inflated view, so recycled rows rebind without new
     * findViewById calls.
     */
    class AdministracionViewHolder(private val v: View) : RecyclerView.ViewHolder(
        v
    ) {
        val adminImage: ImageView
        val nameView: TextView
        val descriptionView: TextView
        val locationView: TextView
        val pointsImage: ImageView
        val favoriteButton: View
        val selectedButton: View
        val distanceContainer: View
        val distanceText: TextView
        // Holds the distance task of the latest bind, which bindDistance cancels before it starts
        // a new one.
        var distanceJob: Job? = null

        init {
            adminImage = v.findViewById(R.id.adminImage)
            nameView = v.findViewById(R.id.adminName)
            descriptionView = v.findViewById(R.id.adminDescription)
            locationView = v.findViewById(R.id.adminLocation)
            favoriteButton = v.findViewById(R.id.botonFavorito)
            selectedButton = v.findViewById(R.id.botonSeleccionado)
            pointsImage = v.findViewById(R.id.image_puntos)
            distanceContainer = v.findViewById(R.id.containerDistanceInfo)
            distanceText = v.findViewById(R.id.textDistanceInfo)
        }
    }

    private fun bindDistance(holder: AdministracionAdapter.AdministracionViewHolder, admin: Administracion) {
        // INVISIBLE rather than GONE hides the last row's distance but keeps its layout space, so
        // the card does not change size while the new value is computed.
        holder.distanceContainer.setVisibility(View.INVISIBLE)
        // The distance is computed off the main thread, and DistanceInfoBinder receives this
        // holder's views to show the result. The location may be null. The computation of this
        // holder's previous bind is cancelled, so its late result cannot show another admin here.
        holder.distanceJob?.cancel()
        holder.distanceJob = activity.launchInBackground(
        {
            LocationMapHelper.createDistanceBadge(
                location?.latitude,
                location?.longitude,
                admin.latitud,
                admin.longitud)
        }, DistanceInfoBinder(activity, holder.distanceContainer, holder.distanceText))
    }


    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            AdministracionViewHolder {
        val view: View = inflater.inflate(
            R.layout.card_admin,
            parent, false
        )
        val holder: AdministracionViewHolder =
            AdministracionViewHolder(view)
        return holder
    }

    public override fun onBindViewHolder(holder: AdministracionViewHolder, position: Int) {

        val admin = admins[position]
        AdministracionListHelper.bindAdministracion(
            admin,
            holder.adminImage, holder.nameView, holder.descriptionView,
            holder.locationView, activity, presenter
        )

        // The host is fixed for the adapter, so every row takes the same branch. With neither an
        // AdministracionAsociadaActivity host nor an onItemClick, no click listener is set.
        if (activity is AdministracionAsociadaActivity) {
            holder.itemView.setOnClickListener {
                onAdministracionClick(admin, it)
            }


            holder.pointsImage.setVisibility(View.VISIBLE)
        } else if (onItemClick != null){
            holder.itemView.setOnClickListener() {
                // The position reported is the one captured when this row was bound.
                onItemSelected(position, it)
            }
        }

        holder.favoriteButton.setVisibility(View.GONE)
        holder.selectedButton.setVisibility(View.GONE)

        bindDistance(holder, admin)

    }

    private fun onAdministracionClick(
        admin: Administracion, v: View?
    ) {
        // The dialog is told the admin is selected when its id equals selectedId at the moment of
        // the click. Both end actions are passed through unchanged.
        val dialog: AdministracionDetailDialog = AdministracionDetailDialog(
            activity as AbstractActivity,
            admin, admin.getId() == selectedId,
            makeFavEndAction, removeFavEndAction
        )
        dialog.show()
    }

    private fun onItemSelected(
        position: Int, v: View?
    ) {
        onItemClick?.invoke(position)
    }

    public override fun getItemCount(): Int {
        return admins.size
    }
}
