/*
 * Stand-in for com.huawei.hms.network.restclient.anno.POST (Huawei HMS network-embedded), which no
 * registry here serves: marks a method of a REST interface as an HTTP POST call.
 */
package com.huawei.hms.network.restclient.anno;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface POST {
    String value() default "";
}
