package com.obrelia.cpsdk.external

import com.obrelia.sdk.ui.SDKActivity

/**
 * Workflow passing 1080 and SDKActivity to its base, with no body.
 */
class ManualDeposit:
    Workflow(1080, SDKActivity::class.java) {

}
