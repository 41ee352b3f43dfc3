/*
 * Shows a game's update banner row, tinted with that game's color. Callers pass either a Sorteo
 * with AllInfo, a GenericBelreRex descriptor, or a BelreRex that JuegosService resolves to a
 * Juego. Each update path stores one source, nulls the other and then runs applyColors.
 * applyColors picks the color, tints the wave image, recolors the gradient behind the text, loads
 * the logo and sets the label text. getJuego reads back the id of whichever source is set.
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
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.cydabex.R
import com.cydabex.beans.AllInfo
import com.cydabex.beans.Juego
import com.cydabex.beans.Sorteo
import com.cydabex.beans.juegos.BelreRex
import com.cydabex.beans.juegos.descriptors.GenericBelreRex
import app.binding.RowUpdateBoletoBinding
import app.services.JuegosService
import com.cydabex.utils.imageLoading.loader.ImageLoader

class GameUpdateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached during construction, so the child views exist before any update call.
     */
    private val binding: RowUpdateBoletoBinding = RowUpdateBoletoBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The update methods set one of these two fields and null the other; applyColors, applyLogo
     * and getJuego all read them.
     */
    var genericBelreRex: GenericBelreRex? = null
    var juegoEsp: Juego? = null

    fun updateFromSorteo(sorteo: Sorteo?, info: AllInfo?, gamesRepository: JuegosService?, mode: Int) {
        // With missing input the row keeps whatever it showed before.
        if (sorteo == null || info == null) return

        val generic = info.obtainGenericBelreRex(sorteo)
        // Without a generic descriptor, the BelreRex path is used, and it needs the service; a
        // null service leaves the row unchanged.
        if (generic == null) {
            gamesRepository?.let {
                val belreRex = info.gameDescriptors.getBelreRex(sorteo)
                updateFromBelreRex(belreRex, it, mode)
            }
            return
        }

        updateFromGenericDescriptor(generic, mode)
    }

    fun updateFromGenericDescriptor(genericBelreRex: GenericBelreRex, mode: Int) {
        this.genericBelreRex = genericBelreRex
        this.juegoEsp = null
        this.applyColors(mode)
    }

    fun updateFromBelreRex(belreRex: BelreRex, juegosService: JuegosService, mode: Int) {
        val juego: String = belreRex.juego
        this.juegoEsp = juegosService.obtainJuegoById(juego)
        this.genericBelreRex = null
        this.applyColors(mode)
    }

    private fun applyColors(mode: Int) {

        // Precedence is the Juego's color, then the descriptor's color string, then a fixed green.
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        val colorPrimario = when {
            juegoEsp?.getColor(context) != null -> juegoEsp!!.getColor(context)
            genericBelreRex?.uiInfo?.color != null -> Color.parseColor(genericBelreRex?.uiInfo?.color)
            else -> Color.parseColor("#30BD7D")
        }

        tintImage(colorPrimario)
        applyGradient(colorPrimario)
        applyLogo()
        updateLabel(mode)
    }

    private fun updateLabel(mode: Int) {
        val nombre = if (juegoEsp != null) juegoEsp?.nombre else genericBelreRex?.name
        // Only a mode equal to modeBoleto shows the ticket text; any other value shows the result
        // text.
        if (mode == modeBoleto){
            binding.textUpdateBoleto.text = context.getString(R.string.boleto_update_str)
        }
        else{
            binding.textUpdateBoleto.text =  context.getString(R.string.resultado_update_str)
        }
    }

    private fun applyLogo() {
        // Logos are requested at the image view's current width and height, which are zero until
        // it has been laid out.
        juegoEsp?.let { juego ->
            juego.setLogoImageOnImageView(binding.imageJuego, binding.imageJuego.width, binding.imageJuego.height)
        }

        genericBelreRex?.uiInfo?.logoNoBorde?.let {
            ImageLoader.loadWithSize(binding.imageJuego, it, 0, binding.imageJuego.width, binding.imageJuego.height)
        }

        // The grey filter is applied whether or not any logo was loaded.
        binding.imageJuego.setColorFilter(ContextCompat.getColor(context, R.color.select_row_grey_more_alpa))
    }

    private fun tintImage(color: Int) {
        // The cast throws if the drawable is not a BitmapDrawable.
        val bitmap = (binding.imagenOndulacion.drawable as BitmapDrawable).bitmap
        if (!bitmap.isRecycled) {
            // Canvas draws only into mutable bitmaps, hence the copy. SRC_ATOP paints the color
            // only over existing pixels and keeps their alpha, so the wave keeps its shape and can
            // be re-tinted.
            val workingBmp = if (bitmap.isMutable) bitmap else bitmap.copy(Bitmap.Config.ARGB_8888, true)
            val c = Canvas(workingBmp)
            val p = Paint()
            p.isDither = true
            p.color = color
            p.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
            c.drawPaint(p)

            binding.imagenOndulacion.setImageBitmap(workingBmp)
        }
    }

    private fun applyGradient(color: Int) {
        // Decoding the mask again on each call means every tint starts from the original image,
        // not from an earlier darkened one.
        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.mask_degradado_horizontal)
        val bmpDegradado = if (bitmap.isMutable) bitmap else bitmap.copy(Bitmap.Config.ARGB_8888, true)

        val canvas = Canvas(bmpDegradado)
        val paint = Paint()
        paint.isDither = true
        paint.color = color
        // DARKEN keeps the darker of the mask and the color in each channel.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DARKEN)
        canvas.drawPaint(paint)

        binding.containerText.background = BitmapDrawable(resources, bmpDegradado)
    }

    fun getJuego(): String {
        // The descriptor id wins; with neither source set, the literal string "NULL" is returned.
        val juegoId = genericBelreRex?.juego ?: juegoEsp?.id
        return juegoId ?: "NULL"
    }

    companion object {
        @JvmField
        var modeBoleto = 1
    }
}
