package com.obrelia.cpsdk.external

import com.obrelia.sdk.ui.SDKActivity

/**
 * Workflow constructed with 1080 and SDKActivity and an empty body.
 */
class StreamLinedEnrollment: Workflow(
    1080, SDKActivity::class.java
) {
}
