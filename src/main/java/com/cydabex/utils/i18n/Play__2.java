/*
 * Nests KycNeeded__1 and InProgress__1 groups, and both start null.
 */
package com.cydabex.utils.i18n;

public class Play__2 {
  public KycNeeded__1 kycNeeded;
  public InProgress__1 inProgress;
}
