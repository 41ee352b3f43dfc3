/*
 * Holds a flat, mutable set of values for one record and has no behaviour of its own. Callers set
 * and read the properties directly, and nothing here checks that the numbers and dates agree with
 * one another.
 */
package com.cydabex.beans

import java.util.Date

class SyrelixEmpresasInfo @JvmOverloads constructor(
    var syrelixId: Long? = null,
    var integrator: String? = null,
    var nombreEmpresa: String? = null,
    var nombre: String? = null,
    var descCorta: String? = null,
    var descLarga: String? = null,
    var numero: String? = null,
    var numMaxDecimos: Int? = null,
    var promo: String? = null,
    var pictureUrl: String? = null,
    var mailOwner: String? = null,
    var precioParticipacion: Double? = null,
    var sorteoId: Long? = null,
    var fechaCierre: Date? = null,
    var maxParticipacionesPerson: Int? = null,
    var totalParticipaciones: Int? = null,
    var participacionesVendidas: Int = 0,
    var participacionesEnviadas: Int = 0,
    var precioDecimo: Double? = null,
    var numDecimosAvailableToAdd: Int? = null,
    var fechaSorteo: Date? = null,
    var numDecimosVendidos: Int? = null,
    var pendingAmountToFinishActualDecimo: Double? = null,
    var needToBeClosed: Boolean? = null,
    var numDecimosTotal: Int? = null,
    var numDecimosEnviados: Int? = null,
    var numParticipacionesPorDecimo: Int? = null
)
