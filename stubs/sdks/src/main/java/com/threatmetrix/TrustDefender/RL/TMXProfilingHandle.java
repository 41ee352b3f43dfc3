/*
 * Stand-in for com.threatmetrix.TrustDefender.RL.TMXProfilingHandle (ThreatMetrix TrustDefender SDK),
 * which no registry here serves: one profiling request; its Result is what the end notifier is told.
 */
package com.threatmetrix.TrustDefender.RL;

public class TMXProfilingHandle {

    TMXProfilingHandle() {
    }

    public static class Result {
        private final String sessionID;
        private final TMXStatusCode status;

        Result(String sessionID, TMXStatusCode status) {
            this.sessionID = sessionID;
            this.status = status;
        }

        public String getSessionID() {
            return sessionID;
        }

        public TMXStatusCode getStatus() {
            return status;
        }
    }
}
