/*
 * Stand-in for com.huawei.hms.network.httpclient.Submit (Huawei HMS network-embedded), which no registry
 * here serves. The app only declares it as the return type of its REST interface; no HMS REST client
 * exists here to make one.
 */
package com.huawei.hms.network.httpclient;

public interface Submit<T> {
}
