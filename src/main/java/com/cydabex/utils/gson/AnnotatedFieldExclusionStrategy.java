/*
 * The field check reads GsonExclude through reflection, so it relies on the annotation's runtime
 * retention. No whole class is ever skipped.
 */
package com.cydabex.utils.gson;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * Makes Gson skip every field annotated with {@link GsonExclude}.
 */
public class AnnotatedFieldExclusionStrategy  implements ExclusionStrategy {

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        return f.getAnnotation(GsonExclude.class) != null;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
