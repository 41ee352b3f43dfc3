package com.obrelia.cpsdk.external

import com.obrelia.sdk.ui.SDKActivity

/**
 *  Used for starting ACH linking account with card flow validation
 */
class AccountValidationCard : Workflow(1080, SDKActivity::class.java)
