/*
 * Six mutable integer fields decoded from a lottery barcode.
 */
package com.cydabex.services.dto

class BarcodeDataLoteriaDTO(var game: Int, var year: Int, var fraction: Int, var serie: Int, var bet: Int, var serial: Int)
