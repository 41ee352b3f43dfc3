package com.obrelia.cpsdk.external

import com.obrelia.sdk.ui.SDKActivity

/**
 * Workflow subclass given 1080 and SDKActivity, otherwise identical to its base.
 */
class PWMBEnrollment: Workflow(
    1080, SDKActivity::class.java
) {
}
