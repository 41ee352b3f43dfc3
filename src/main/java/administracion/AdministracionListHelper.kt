/*
 * Static helpers for administration cards. setupAdministracionList turns a RecyclerView into a
 * horizontal, snapping list backed by an AdministracionAdapter. That adapter then calls
 * bindAdministracion for each row to fill the image, name, address and locality views. A tap on a
 * card's image goes through AdministracionPhotoPresenter to a full-screen photo dialog.
 */
package administracion

import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import app.fragments.DimensionUtils
import app.image.ImageLoader
import app.injection2.MapActivity
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.Administracion
import com.cydabex.utils.FontManager

class AdministracionListHelper {

    companion object {

        private fun showAdministracionDialog(
            administracionPresenter: AdministracionPhotoPresenter,
            activity: AbstractActivity,
            admin: Administracion,
            v: View?
        ) {
            administracionPresenter.showPhotoDialog(activity, admin)
        }

        /**
         * Every view parameter may be null, and each safe call skips a missing view, so a layout
         * may leave any of them out. The image view is passed to the loader even when it is null.
         */
        fun bindAdministracion(
            admin: Administracion,
            adminImage: ImageView?,
            nameView: TextView?,
            descriptionView: TextView?,
            locationView: TextView?,
            activity: AbstractActivity,
            administracionPresenter: AdministracionPhotoPresenter
        ) {

            ImageLoader.loadAuthImageNoFade(adminImage, admin.urlFoto, activity.appPreferences)
            adminImage?.setOnClickListener { v ->
                showAdministracionDialog(
                    administracionPresenter, activity,
                    admin, v
                )
            }
            val nombre =
                admin.nombreToShow
            // With a null name the view's text is cleared and its typeface is left as it was.
            if (nombre != null) {
                nameView?.text = nombre
                nameView?.typeface = activity.typefaces.getTypeface(
                    FontManager.FontFile.HELVETICANEUELTSTD_BD
                )
            } else {
                nameView?.text = null
            }

            // The locality line below is built as "poblacion (provincia)", so "Getafe" and
            // "Madrid" give "Getafe (Madrid)". String.format writes a null field as "null".
            descriptionView?.text = admin.direccion

            // localidad
            locationView?.text = String.format(
                "%s (%s)", admin.poblacion, admin.provincia
            )
        }

        /**
         * With a null list only the fixed-size flag is set; no adapter, layout manager, snap
         * helper or spacing is attached.
         */
        fun setupAdministracionList(
            context: MapActivity,
            listView: RecyclerView,
            list: List<Administracion>?,
            selectedId: String?,
            location: Location?,
            makeFavEndAction: (() -> Unit),
            removeFavEndAction: (() -> Unit),
            onItemClick: ((position: Int) -> Unit)? =
                null,
        ) {

            val inflater =
                LayoutInflater.from(context)
            // Declares that changes to the adapter's contents never change the RecyclerView's own
            // size, so item updates need no full relayout.
            listView.setHasFixedSize(true)
            val horizontalLayoutManagaer = LinearLayoutManager(context)
            horizontalLayoutManagaer.setOrientation(LinearLayoutManager.HORIZONTAL)
            if (list != null) {

                listView.setAdapter(
                    AdministracionAdapter(context, inflater, list, selectedId, makeFavEndAction, removeFavEndAction, location, onItemClick)
                )
                // After a fling or drag, the snap helper settles the scroll so that the nearest
                // card is centred.
                LinearSnapHelper().attachToRecyclerView(listView)
                listView.setLayoutManager(horizontalLayoutManagaer)

                // The first argument is 6 dp converted to pixels.
                val decoration = SpacingItemDecoration(
                    DimensionUtils.dpToPx(6), 0
                )
                listView.addItemDecoration(decoration)
            }
        }
    }
}
