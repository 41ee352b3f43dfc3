/*
 * Holds page link lists under two alternative keys, both optional and null by default.
 */
package com.obrelia.cpsdk

data class AllPagesResponse(
        var _link: List<HPLink>? = null,
        var _links: List<HPLink>? = null
)
