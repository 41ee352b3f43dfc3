/*
 * Serializable data class pairing a boletoId with a pdfUrl.
 */
package com.cydabex.beans

import java.io.Serializable

data class ConstanciaResult(var boletoId: Long, var pdfUrl: String) : Serializable
