/*
 * Lists the five states a voucher upload can be in.
 */
package com.cydabex.beans

enum class VoucherUploadState {
    INITIAL,
    UPLOADING,
    UPLOADED,
    CANCELED,
    ERROR
}
