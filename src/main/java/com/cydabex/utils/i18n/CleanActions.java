/*
 * Holds three clean-action texts: clean, cleanAll and cleanResults.
 */
package com.cydabex.utils.i18n;

public class CleanActions {
    public String clean;
    public String cleanAll;
    public String cleanResults;
}
