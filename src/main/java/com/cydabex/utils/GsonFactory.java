/*
 * Builds a Gson that writes a Date as its epoch-millisecond count and reads that number back. The
 * @Exclude exclusion strategy is added only on request, and create is an alias for createGson.
 */
package com.cydabex.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

import com.cydabex.utils.gsonExcluder.AnnotationExclusionStrategy;

public class GsonFactory {

    /**
     * Builds a new Gson on each call. The @Exclude strategy is added only when enableGson is true.
     */
    public static Gson createGson(boolean enableGson) {
        Gson gson;

        GsonBuilder builder = new GsonBuilder();
        if (enableGson) {
            builder = builder.setExclusionStrategies(new AnnotationExclusionStrategy());
        }
        // Expects a JSON number, so 0 becomes the epoch start; a non-primitive element makes
        // getAsJsonPrimitive throw.
        builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
            @Override
            public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                    throws JsonParseException {
                return new Date(json.getAsJsonPrimitive().getAsLong());
            }
        });
        builder.registerTypeAdapter(Date.class, new JsonSerializer<Date>() {
            @Override
            public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
                // Writes milliseconds since the epoch, so a Date 1000 ms after the epoch becomes
                // 1000, the form the reader above accepts. A null Date gives no element.
                return src == null ? null : new JsonPrimitive(Long.valueOf(src.getTime()));
            }
        });


        gson = builder.create();

        return gson;
    }

    public static Gson create(boolean enableGson) {
        return createGson(enableGson);
    }

}
