/*
 * Comparator function that orders administraciones by id. A null second id compares as an empty
 * string, and a null first id always gives -1.
 */
package com.cydabex.listadapters

import com.cydabex.beans.Administracion

object BoletosEnvioAdapterLoadAdministracionesConBoletosAdministraciones1 : (Administracion, Administracion) -> Int {

    override fun invoke(administracion1: Administracion, administracion2: Administracion): Int {
        return administracion1.id?.compareTo(
            administracion2.id ?: ""
        )
            ?: -1
    }

}
