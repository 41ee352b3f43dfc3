package com.obrelia.cpsdk.external

import com.obrelia.sdk.ui.SDKActivity

/**
 * Used for starting ACH Account Validation flow
 */
class AccountValidation : Workflow(1080, SDKActivity::class.java)
