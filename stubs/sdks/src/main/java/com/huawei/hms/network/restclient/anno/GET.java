/*
 * Stand-in for com.huawei.hms.network.restclient.anno.GET (Huawei HMS network-embedded), which no
 * registry here serves: marks a method of a REST interface as an HTTP GET call.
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
public @interface GET {
    String value() default "";
}
