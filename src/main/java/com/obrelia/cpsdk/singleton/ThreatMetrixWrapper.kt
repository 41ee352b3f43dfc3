package com.obrelia.cpsdk.singleton

import android.content.Context
import com.threatmetrix.TrustDefender.RL.TMXConfig
import com.threatmetrix.TrustDefender.RL.TMXProfiling
import com.threatmetrix.TrustDefender.RL.TMXProfilingHandle

/**
 * Runs ThreatMetrix profiling for the configured org id and keeps the org id and the session id of
 * the last profiling, which the widgets send with their requests (UserSysDetails).
 */
class ThreatMetrixWrapper {

    var orgID: String = ""
        private set

    var sessionId: String = ""
        private set

    fun init(context: Context, orgId: String?, onProfilingDone: (TMXProfilingHandle.Result?) -> Unit) {
        orgID = orgId ?: ""
        val profiling = TMXProfiling.getInstance()
        profiling.init(TMXConfig().setOrgId(orgId).setContext(context))
        profiling.profile { result ->
            sessionId = result?.sessionID ?: ""
            onProfilingDone(result)
        }
    }
}
