/*
 * Makes Gson skip any field that carries the runtime-retained Exclude annotation, while never
 * skipping a whole class.
 */
package com.cydabex.utils.gsonExcluder;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class AnnotationExclusionStrategy implements ExclusionStrategy {

    @Override
    public boolean shouldSkipClass(Class<?> classToSkip) {
        return false;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        return f.getAnnotation(Exclude.class) != null;
    }
}
