/*
 * Stand-in for com.threatmetrix.TrustDefender.RL.TMXEndNotifier (ThreatMetrix TrustDefender SDK), which
 * no registry here serves: told the result when a profiling request ends.
 */
package com.threatmetrix.TrustDefender.RL;

public interface TMXEndNotifier {
    void complete(TMXProfilingHandle.Result result);
}
