package com.obrelia.cpsdk.external

import com.obrelia.sdk.ui.SDKActivity

/**
 *  Used for starting both enrollment flow
 */
class BothEnrollment : Workflow(1080, SDKActivity::class.java)
