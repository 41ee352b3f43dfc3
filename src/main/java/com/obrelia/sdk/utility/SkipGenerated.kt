/*
 * Marks classes, functions or constructors; the mark stays readable at runtime.
 */
package com.obrelia.sdk.utility

@MustBeDocumented
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.CONSTRUCTOR)
@Retention(AnnotationRetention.RUNTIME)
internal annotation class SkipGenerated
