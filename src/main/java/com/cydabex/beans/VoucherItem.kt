/*
 * Ties a named file to its upload state, starting at INITIAL.
 */
package com.cydabex.beans

import java.io.File

data class VoucherItem(val name: String, val file: File, val uploadState: VoucherUploadState = VoucherUploadState.INITIAL)
