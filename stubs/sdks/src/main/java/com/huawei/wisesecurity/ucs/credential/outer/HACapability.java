/*
 * Stand-in for com.huawei.wisesecurity.ucs.credential.outer.HACapability (Huawei UCS credential), which
 * no registry here serves. A marker type only: the app's capability classes declare their own event
 * method; no UCS service exists here.
 */
package com.huawei.wisesecurity.ucs.credential.outer;

public interface HACapability {
}
