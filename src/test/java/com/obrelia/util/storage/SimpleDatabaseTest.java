package com.obrelia.util.storage;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class SimpleDatabaseTest {

    static class Profile {
        String name;
    }

    // An object read after the whole map was listed is the cached one: its change is saved under its own key.
    @Test
    public void objectReadAfterTheMapIsSavedFromTheCache() {
        Map<String, String> stored = new HashMap<>();
        stored.put("Profile_DB", "{\"name\":\"Ana\"}");
        SimpleDatabase db = new SimpleDatabase(new Gson(), new SimpleDatabase.Storage() {
            public void init() { }
            public String read(String key, String defaultValue) { return stored.getOrDefault(key, defaultValue); }
            public void write(String key, String value) { stored.put(key, value); }
            public void remove(String key) { stored.remove(key); }
            public Set<String> getKeys() { return stored.keySet(); }
            public void clear() { stored.clear(); }
        });
        db.getDatabaseMap();
        db.getObjectFromDatabase(Profile.class).name = "Eva";
        db.saveCachedObjectToDatabase(Profile.class);
        assertEquals("{\"name\":\"Eva\"}", stored.get("Profile_DB"));
    }
}
