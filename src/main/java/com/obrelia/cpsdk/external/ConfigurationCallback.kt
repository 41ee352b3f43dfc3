package com.obrelia.cpsdk.external

    /**
     * Callback that receives either the configured workflow of type T or a CPSDKError.
     */
    interface ConfigurationCallback<T: Workflow> {
        fun onSuccess(workflow: T)
        fun onError(sdkError: CPSDKError)
    }
