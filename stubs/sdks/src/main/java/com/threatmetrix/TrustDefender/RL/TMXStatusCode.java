/*
 * Stand-in for com.threatmetrix.TrustDefender.RL.TMXStatusCode (ThreatMetrix TrustDefender SDK), which
 * no registry here serves: the outcomes the stand-in profiling can have. None of them is a completed
 * profile, since no ThreatMetrix service is reached from here.
 */
package com.threatmetrix.TrustDefender.RL;

public enum TMXStatusCode {
    TMX_NotConfigured("Not configured: init was not called with an org id"),
    TMX_Connection_Error("Connection error: no ThreatMetrix service here (stand-in)");

    private final String desc;

    TMXStatusCode(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
