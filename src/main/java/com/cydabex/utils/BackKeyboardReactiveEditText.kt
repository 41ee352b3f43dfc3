package com.cydabex.utils

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

/**
 * Clase personalizada para un [EditText] que captura el evento de "Hardware Back Button"
 * pulsado por el usuario en el propio [EditText]
 */
class BackKeyboardReactiveEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatEditText(context, attrs, defStyleAttr) {

    /** Acción que se invoca al capturar el botón "Back" */
    var lambdaBackAction: () -> Unit = {}

    /**
     * Override del método que se llama previa a la entrada de nueva información por parte del usuario.
     * En este caso, gestionamos la acción que se realiza dependiendo del evento previo a la entrada
     * de información (Apertura/Cerrado del teclado). En nuestro caso, si la acción pulsada en el
     * botón "BACK" se captura, se invoca al [lambdaBackAction]
     */
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {

        //Verificamos que el evento es el propio de la acción del usuario al pulsar el botón "Back"
        if (event != null && event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            // Fires only on key release, so one press triggers it once. onKeyPreIme sees the key
            // before the keyboard consumes it.
            lambdaBackAction()
        }
        // The event still goes to the default handling, so the lambda never consumes the key.
        return super.onKeyPreIme(keyCode, event)
    }

}
