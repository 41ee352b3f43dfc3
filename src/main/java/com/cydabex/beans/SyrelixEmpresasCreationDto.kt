/*
 * Carries the fields for creating a Syrelix entry; @JvmOverloads gives Java callers a constructor
 * without numParticipacionesOnCreation, which then defaults to 0.
 */
package com.cydabex.beans

import java.util.Date

@Suppress("unused")
class SyrelixEmpresasCreationDto @JvmOverloads constructor(

    val nombreEmpresa: String,
    val nombre: String,
    val descCorta: String?,
    val descLarga: String?,
    val numero: String,
    val numMaxDecimos: Int,
    val adminId: String,
    val promo: String,
    val precioParticipacion: Int,
    val sorteoId: Long,
    val fechaCierre: Date?,
    val maxParticipacionesPerson: Int?,
    val numParticipacionesOnCreation: Int = 0

)
