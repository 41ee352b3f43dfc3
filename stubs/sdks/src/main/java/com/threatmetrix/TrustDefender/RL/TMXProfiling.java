/*
 * Stand-in for com.threatmetrix.TrustDefender.RL.TMXProfiling (ThreatMetrix TrustDefender SDK), which
 * no registry here serves. A profile request gets a session id made on the device, as the real SDK
 * makes it, and ends at once with a status saying no ThreatMetrix service was reached: no profile is
 * ever reported complete.
 */
package com.threatmetrix.TrustDefender.RL;

import android.util.Log;

import java.util.UUID;

public class TMXProfiling {

    private static final TMXProfiling INSTANCE = new TMXProfiling();

    private TMXConfig config;

    private TMXProfiling() {
    }

    public static TMXProfiling getInstance() {
        return INSTANCE;
    }

    public void init(TMXConfig config) {
        this.config = config;
        Log.d("TMXProfiling(stand-in)", "init org id " + config.orgId);
    }

    /** The notifier is called before this returns. */
    public TMXProfilingHandle profile(TMXEndNotifier notifier) {
        String sessionID = UUID.randomUUID().toString().replace("-", "");
        TMXStatusCode status = (config == null || config.orgId == null)
                ? TMXStatusCode.TMX_NotConfigured : TMXStatusCode.TMX_Connection_Error;
        Log.d("TMXProfiling(stand-in)", "profile " + sessionID + ": " + status.getDesc());
        TMXProfilingHandle handle = new TMXProfilingHandle();
        notifier.complete(new TMXProfilingHandle.Result(sessionID, status));
        return handle;
    }
}
