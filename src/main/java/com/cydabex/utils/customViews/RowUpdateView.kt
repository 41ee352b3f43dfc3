/*
 * Row that shows a game logo, a tinted wave image, a colour-masked text background and an update
 * message. bindSorteo picks either a GenericBelreRex descriptor or a Juego looked up through
 * JuegosService. The bind methods store the chosen one and clear the other, then updateView
 * derives a single colour from it and repaints everything. The binding is created in onViewAdded,
 * so binding data before the children exist throws UninitializedPropertyAccessException.
 */
package com.cydabex.utils.customViews

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.binding.RowUpdateBoletoBinding
import app.image.ImageLoader
import app.services.JuegosService
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.beans.AllInfo
import com.cydabex.beans.Juego
import com.cydabex.beans.Sorteo
import com.cydabex.beans.juegos.BelreRex
import com.cydabex.beans.juegos.descriptors.GenericBelreRex

class RowUpdateView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: RowUpdateBoletoBinding
    var juegoEsp: Juego? = null
    var genericBelreRex: GenericBelreRex? = null

    /**
     * Prefers the descriptor's game, then the Juego id, and falls back to the literal "NULL" when
     * neither is bound.
     */
    fun getJuego(): String {
        return genericBelreRex?.juego ?: juegoEsp?.id ?: "NULL"
    }

    private fun updateView(mode: Int) {
        // A bound Juego's colour wins. Otherwise the descriptor's colour string is parsed, and
        // Color.parseColor throws IllegalArgumentException on an unparsable one. With neither
        // bound, the fixed green is used.
        val color = juegoEsp?.getColor(context) ?: genericBelreRex?.uiInfo?.color?.let { Color.parseColor(it) } ?: Color.parseColor("#30BD7D")

        tintLogo(color)
        setBackgroundMask(color)
        loadLogos()
        setUpdateText(mode)
    }

    private fun setBackgroundMask(color: Int) {
        // Canvas requires a mutable bitmap, so an immutable decode is copied to a mutable
        // ARGB_8888 one first.
        var maskDegradado = BitmapFactory.decodeResource(resources, R.drawable.mask_degradado_horizontal)
        if (!maskDegradado.isMutable) {
            maskDegradado = maskDegradado.copy(Bitmap.Config.ARGB_8888, true)
        }
        val canvas = Canvas(maskDegradado)
        val paint = Paint()
        paint.isDither = true
        paint.color = color
        // With an opaque colour, DARKEN keeps the darker of mask pixel and colour per channel, so
        // light parts of the gradient take the colour while dark parts stay dark.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DARKEN)
        canvas.drawPaint(paint)
        binding.containerText.background = BitmapDrawable(resources, maskDegradado)
    }

    private fun loadLogos() {
        // Only one of the two loaders finds a non-null source, because the bind methods set the
        // fields exclusively. The sizes passed are the current view size, which is 0 until the
        // image view is laid out.
        juegoEsp?.setLogoImageOnImageView(binding.imageJuego, binding.imageJuego.width, binding.imageJuego.height)
        genericBelreRex?.uiInfo?.logoNoBorde?.let { logo ->
            ImageLoader.loadImageSized(binding.imageJuego, logo, 0, binding.imageJuego.width, binding.imageJuego.height)
        }
        binding.imageJuego.setColorFilter(ContextCompat.getColor(context, R.color.select_row_grey_more_alpa))
    }

    private fun tintLogo(color: Int) {
        // This assumes the layout gives imagenOndulacion a BitmapDrawable. A recycled bitmap is
        // skipped because drawing on it throws.
        var bitmap = (binding.imagenOndulacion.drawable as BitmapDrawable).bitmap
        if (!bitmap.isRecycled) {
            if (!bitmap.isMutable) {
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
            }

            val canvas = Canvas(bitmap)
            val paint = Paint()
            paint.isDither = true
            paint.color = color

            // SRC_ATOP paints only where the bitmap already has alpha, so the wave keeps its shape
            // but becomes the solid colour. The mutable result is set back on the view, so later
            // calls retint it in place.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
            canvas.drawPaint(paint)
            binding.imagenOndulacion.setImageBitmap(bitmap)
        }
    }

    private fun setUpdateText(mode: Int) {
        if (mode == MODE_UPDATE) {
            binding.textUpdateBoleto.text = CydaBexApp.strings.withKey.global.updateToSeeTicket
        } else { //If mode is MODE_NONE or any other value
            binding.textUpdateBoleto.text = CydaBexApp.strings.withKey.global.updateCheckResult

        }
    }

    fun bindSorteo(sorteo: Sorteo?, allInfo: AllInfo?, juegosService: JuegosService?, mode: Int) {
        // Null sorteo or allInfo leaves the row as it was. A generic descriptor takes precedence,
        // and without one a null juegosService also leaves the row untouched.
        if (sorteo == null || allInfo == null) return
        val generic = allInfo.obtainGenericBelreRex(sorteo)
        if (generic != null) {
            bindGenericDescriptor(generic, mode)
            return
        }
        if (juegosService != null) {
            val descriptor = allInfo.gameDescriptors.getBelreRex(sorteo)
            bindBelreRex(descriptor, juegosService, mode)
        }
    }

    fun bindBelreRex(belreRex: BelreRex, juegosService: JuegosService, mode: Int) {
        val codJuegoEsp = belreRex.juego
        // obtainJuegoById gives a generic entry for an unknown id, whose colour is the default green.
        juegoEsp = juegosService.obtainJuegoById(codJuegoEsp)
        genericBelreRex = null
        updateView(mode)
    }

    fun bindGenericDescriptor(descriptor: GenericBelreRex, mode: Int) {
        genericBelreRex = descriptor
        juegoEsp = null
        updateView(mode)
    }

    /**
     * Rebinding runs after every child added, so the last call sees the complete child hierarchy.
     */
    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        binding = RowUpdateBoletoBinding.bind(this)
    }
    companion object {
        const val MODE_NONE = 0
        const val MODE_UPDATE = 1
    }
}
