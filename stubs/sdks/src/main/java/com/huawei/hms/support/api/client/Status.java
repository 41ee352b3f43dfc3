/*
 * Stand-in for com.huawei.hms.support.api.client.Status (Huawei HMS base), which no registry here
 * serves. The app only holds it as a type; no HMS service exists here to answer one.
 */
package com.huawei.hms.support.api.client;

public class Status {
}
