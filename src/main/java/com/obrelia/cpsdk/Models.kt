/*
 * A single shared default ApiMetadata is built once with the no-argument constructor and reused
 * wherever it is referenced.
 */
package com.obrelia.cpsdk

import com.obrelia.sdk.model.ApiMetadata

val DEFAULT_API_META_DATA = ApiMetadata()
