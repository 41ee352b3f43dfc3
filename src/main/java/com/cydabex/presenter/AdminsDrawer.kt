/*
 * Fills an admin card's views from an Administracion and sets up a horizontal, snapping
 * RecyclerView of such cards. AdminsListAdapter calls bindAdmin from onBindViewHolder for each
 * item. setupAdminList creates that adapter and adds the layout manager, snap helper and spacing
 * around it. Every view parameter of bindAdmin is nullable, and any view passed as null is
 * skipped.
 */
package com.cydabex.presenter

import administracion.SpacingItemDecoration
import android.location.Location
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.GpsActivity
import com.cydabex.beans.Administracion
import com.cydabex.fragments.dpToPx
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.imageLoading.urlimageviewhelper.UrlImageViewHelper

abstract class AdminsDrawer {

    companion object {

        fun bindAdmin(
            admin: Administracion,
            imageAdmin: ImageView?,
            textTitle: TextView?,
            adminDescription: TextView?,
            adminLocation: TextView?,
            activity: AbstractActivity,
            administracionPresenter: AdministrationPresenter
        ) {

            UrlImageViewHelper.loadAuthenticatedUrlCentered(imageAdmin, admin.urlFoto, activity.preferencesService)
            // Tapping the photo opens it full screen through the shared presenter, using the admin
            // bound here.
            imageAdmin?.setOnClickListener { view ->
                administracionPresenter.showAdminImageDialog(activity, admin)
            }

            val nombreToShow = admin.nombreToShow
            // When nombreToShow is null, the title's text and typeface are not touched here and
            // keep whatever they already had.
            if (nombreToShow != null) {
                textTitle?.text = nombreToShow

                textTitle?.typeface =
                    activity.fontsUtils.getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_BD)
            }

            adminDescription?.text = admin.direccion
            // Gives "town (province)", e.g. poblacion "A" and provincia "B" give "A (B)". A null
            // field is printed as "null" by String.format.
            adminLocation?.text = String.format(
                "%s (%s)",
                admin.poblacion,
                admin.provincia
            )
        }

        fun setupAdminList(
            context: GpsActivity,
            listView: RecyclerView,
            listAdmins: List<Administracion>?,
            favoriteAdminId: String?,
            userLocation: Location?,
            makeFavEndAction: () -> Unit,
            removeFavEndAction: () -> Unit,
            onCardClicked: ((Int) -> Unit)?
        ) {

            val inflater = LayoutInflater.from(context)

            // Tells RecyclerView that adapter content changes do not change its own size, so it
            // can skip extra layout passes.
            listView.setHasFixedSize(true)

            val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context)
            (layoutManager as LinearLayoutManager).orientation = LinearLayoutManager.HORIZONTAL
            // With a null list nothing is attached: no adapter, layout manager, snap helper or
            // spacing decoration.
            if (listAdmins != null) {
                val listAdapter = AdminsListAdapter(
                    context,
                    inflater,
                    listAdmins,
                    favoriteAdminId,
                    makeFavEndAction,
                    removeFavEndAction,
                    userLocation,
                    onCardClicked
                )
                listView.adapter = listAdapter

                val snapHelper = LinearSnapHelper()
                // After a fling, the card nearest the centre is snapped into place.
                snapHelper.attachToRecyclerView(listView)

                listView.layoutManager = layoutManager
                // The same 6 dp, converted to pixels, is used for both spacing arguments.
                val padding = 6.dpToPx()
                listView.addItemDecoration(SpacingItemDecoration(padding, padding))
            }
        }
    }


}
