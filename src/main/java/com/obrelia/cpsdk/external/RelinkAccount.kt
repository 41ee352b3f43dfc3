package com.obrelia.cpsdk.external

import com.obrelia.sdk.ui.SDKActivity

/**
 * Workflow built with 1080 and SDKActivity, adding no behavior beyond its base.
 */
class RelinkAccount:Workflow(
    1080, SDKActivity::class.java
)
{

}
