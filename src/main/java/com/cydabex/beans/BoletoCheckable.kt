/*
 * Extends Boleto with a checked flag that starts as true. The flag is written after all inherited
 * Boleto fields, so readFromParcel calls super first and then reads it, matching writeToParcel.
 * The companion turns plain Boleto objects into checkable ones by assigning a fixed list of
 * properties one by one. Any Boleto property left out of that list keeps the value a fresh
 * BoletoCheckable starts with.
 */
package com.cydabex.beans

import android.os.Parcel
import android.os.Parcelable

class BoletoCheckable() : Boleto() {

    var checked: Boolean = true

    constructor(source: Parcel) : this() {
        readFromParcel(source)
    }

    override fun readFromParcel(parcel: Parcel?) {
        super.readFromParcel(parcel)
        checked = readBooleanFromParcel(parcel)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        writeBooleanToParcel(dest, checked)
    }

    companion object {

        /**
         * Applies the same checked value to every item and keeps the input order; an empty list
         * gives an empty list.
         */
        fun transformBoletosInBoletosCheckables(boletos: List<Boleto>, checked: Boolean = true): List<BoletoCheckable> {
            return boletos.map { transformBoletoInBoletoCheckable(it, checked) }
        }

        /**
         * Builds a new object rather than casting, so the source Boleto is unchanged. A property
         * added to Boleto must also be added here, or checkable copies will not carry it.
         */
        fun transformBoletoInBoletoCheckable(boleto: Boleto, checked: Boolean = true): BoletoCheckable {
            return BoletoCheckable().apply {
                this.checked = checked
                abono = boleto.abono
                apuesta = boleto.apuesta
                boletoHtml = boleto.boletoHtml
                boletoId = boleto.boletoId
                comentarios = boleto.comentarios
                comparticiones = boleto.comparticiones
                compartidoPor = boleto.compartidoPor
                config = boleto.config
                fechaArchivado = boleto.fechaArchivado
                fechaCierreEnvioCasa = boleto.fechaCierreEnvioCasa
                fechaCierreRecogida = boleto.fechaCierreRecogida
                fechaTimeline = boleto.fechaTimeline
                fechaMostrar = boleto.fechaMostrar
                fechaSorteo = boleto.fechaSorteo
                gameLogo = boleto.gameLogo
                groupId = boleto.groupId
                id = boleto.id

                imagenMini = boleto.imagenMini
                imagenType = boleto.imagenType
                imagenes = boleto.imagenes

                isSharedPublicMode = boleto.isSharedPublicMode

                numParticipaciones = boleto.numParticipaciones
                lastTouched = boleto.lastTouched
                this.participacion = boleto.participacion
                syrelix = boleto.syrelix
                precio = boleto.precio
                precioOriginal = boleto.precioOriginal
                precioPagado = boleto.precioPagado
                premio = boleto.premio
                proof = boleto.proof
                sorteo = boleto.sorteo
                status = boleto.status
                statusExtra = boleto.statusExtra
                type = boleto.type
                urlLogo = boleto.urlLogo
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<BoletoCheckable> = object : Parcelable.Creator<BoletoCheckable> {
            override fun createFromParcel(source: Parcel): BoletoCheckable {
                return BoletoCheckable(source)
            }

            override fun newArray(size: Int): Array<BoletoCheckable?> {
                return arrayOfNulls(size)
            }
        }
    }
}
