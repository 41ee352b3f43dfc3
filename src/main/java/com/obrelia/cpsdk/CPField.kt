/*
 * Immutable pair of name and value strings, compared by content.
 */
package com.obrelia.cpsdk

data class CPField(val name: String, val value: String)
