package com.cydabex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cydabex.utils.gsonExcluder.Exclude;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.Date;

public class GsonFactoryTest {

    static class Holder {
        Date when;
        @Exclude String secret;
        String name;
    }

    @Test
    public void datesTravelAsEpochMillisBothWays() {
        Gson gson = GsonFactory.createGson(false);
        Holder holder = new Holder();
        holder.when = new Date(1000L);
        String json = gson.toJson(holder);
        assertTrue(json, json.contains("\"when\":1000"));
        assertEquals(1000L, gson.fromJson(json, Holder.class).when.getTime());
    }

    @Test
    public void excludedFieldsAreDroppedOnlyWhenEnabled() {
        Holder holder = new Holder();
        holder.secret = "pin";
        holder.name = "ana";
        String withStrategy = GsonFactory.createGson(true).toJson(holder);
        assertFalse(withStrategy, withStrategy.contains("pin"));
        assertTrue(withStrategy, withStrategy.contains("ana"));
        assertTrue(GsonFactory.createGson(false).toJson(holder).contains("pin"));
    }
}
