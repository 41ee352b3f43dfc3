/*
 * Link record whose href, rel, pageId and method fields are all optional and default to null.
 */
package com.obrelia.cpsdk

data class HPLink(
        var href: String? = null,
        var rel: String? = null,
        var pageId: String? = null,
        var method: String? = null
)
