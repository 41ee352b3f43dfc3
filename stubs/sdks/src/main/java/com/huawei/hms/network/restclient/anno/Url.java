/*
 * Stand-in for com.huawei.hms.network.restclient.anno.Url (Huawei HMS network-embedded), which no
 * registry here serves: marks the parameter of a REST interface method that holds the full URL of the call.
 */
package com.huawei.hms.network.restclient.anno;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface Url {
}
