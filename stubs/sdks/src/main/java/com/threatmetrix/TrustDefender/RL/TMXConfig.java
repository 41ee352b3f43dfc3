/*
 * Stand-in for com.threatmetrix.TrustDefender.RL.TMXConfig (ThreatMetrix TrustDefender SDK), which no
 * registry here serves: the org id and context that profiling is set up with.
 */
package com.threatmetrix.TrustDefender.RL;

import android.content.Context;

public class TMXConfig {

    String orgId;
    Context context;

    public TMXConfig setOrgId(String orgId) {
        this.orgId = orgId;
        return this;
    }

    public TMXConfig setContext(Context context) {
        this.context = context;
        return this;
    }
}
