/*
 * Opens the administration's photo in a FullDialogImageFragment under the "dialog" tag. It falls
 * back to an empty URL when urlFoto is null.
 */
package administracion

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.Administracion
import com.cydabex.fragments.FullDialogImageFragment

class AdministracionPhotoPresenter() {
  public fun showPhotoDialog(activity: AbstractActivity, administracion: Administracion) {
    var dialogFragment: DialogFragment =
        FullDialogImageFragment.newInstance(administracion.urlFoto ?: "", null)
    var ft: FragmentTransaction = activity.supportFragmentManager.beginTransaction()
    // An earlier fragment with the same tag is removed in the same transaction, so only one photo
    // dialog shows. addToBackStack lets Back undo the whole transaction.
    var prev: Fragment? = activity.supportFragmentManager.findFragmentByTag("dialog")
    if (prev != null) {
      ft.remove((prev as Fragment))
    }
    ft.addToBackStack(null)
    dialogFragment.show((ft as FragmentTransaction), "dialog")
  }
}
