package com.cydabex.beans.events

/**
 * Carries a single read-only Boolean, isUploadOk, fixed when constructed.
 */
class EventKycUploadPhotosResult(val isUploadOk: Boolean)
