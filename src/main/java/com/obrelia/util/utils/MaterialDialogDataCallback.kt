/*
 * Lets a caller set up a MaterialEditTextHolder and receive captured text.
 */
package com.obrelia.util.utils

import com.obrelia.util.widget.MaterialEditTextHolder

interface MaterialDialogDataCallback {
    fun setupMaterialEditTextHolder(materialEditTextHolder: MaterialEditTextHolder)
    fun onDataCaptured(data: String)
}
