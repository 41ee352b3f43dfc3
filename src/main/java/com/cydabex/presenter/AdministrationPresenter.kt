/*
 * Shows an administration's photo in a full-screen dialog fragment, swapping out any dialog
 * already shown under the "dialog" tag and adding the transaction to the back stack.
 */
package com.cydabex.presenter

import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.Administracion
import com.cydabex.fragments.FullDialogImageFragment

class AdministrationPresenter {

    fun showAdminImageDialog(activity: AbstractActivity, administracion: Administracion) {
        val newFragment = FullDialogImageFragment.newInstance(administracion.urlFoto ?:"", null)

        val ft = activity.supportFragmentManager.beginTransaction()
        // Any earlier dialog is removed in the same transaction, so at most one tagged dialog is
        // shown.
        val prev = activity.supportFragmentManager.findFragmentByTag("dialog")
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        newFragment.show(ft, "dialog");
    }

}
