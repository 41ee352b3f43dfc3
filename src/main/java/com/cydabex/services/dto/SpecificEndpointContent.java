/*
 * Holds optional per-endpoint content: nested string maps keyed twice, and a flat map of images.
 */
package com.cydabex.services.dto;

import androidx.annotation.Nullable;

import lombok.Getter;
import lombok.Setter;

import java.util.Map;

@Getter
@Setter
public final class SpecificEndpointContent {
    @Nullable
    private Map<String, ? extends Map<String, String>> strings;
    @Nullable
    private Map<String, String> images;

    /**
     * Casts through the raw Map to drop the wildcard; returns null when strings is unset.
     */
    @SuppressWarnings("unchecked")
    public Map<String, Map<String, String>> getStrings() {
        return (Map<String, Map<String, String>>) (Map) strings;
    }
}
