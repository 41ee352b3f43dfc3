package com.obrelia.cpsdk.external

import com.obrelia.sdk.ui.SDKActivity

/**
 * Workflow built with 1080 and SDKActivity, adding no members of its own.
 */
class CloseAccount:Workflow(1080, SDKActivity::class.java)
{

}
