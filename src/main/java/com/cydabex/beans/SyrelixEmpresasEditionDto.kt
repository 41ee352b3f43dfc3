/*
 * Carries edits to the Syrelix entry with syrelixId; here fechaCierre is required and
 * precioParticipacion is a Double, not an Int.
 */
package com.cydabex.beans

import java.util.Date

@Suppress("unused")
class SyrelixEmpresasEditionDto(

    val syrelixId: Long,
    val nombreEmpresa: String,
    val nombre: String,
    val descCorta: String?,
    val descLarga: String?,
    val numMaxDecimos: Int,
    val promo: String,
    val precioParticipacion: Double,
    val fechaCierre: Date,
    val maxParticipacionesPerson: Int?

)
