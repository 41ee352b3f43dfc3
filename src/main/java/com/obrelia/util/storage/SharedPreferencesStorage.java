/*
 * Backs SimpleDatabase.Storage with one SharedPreferences object, storing every value as a string
 * under its key, so init() has nothing to prepare.
 */
package com.obrelia.util.storage;

import android.content.SharedPreferences;

import java.util.Set;

public class SharedPreferencesStorage implements SimpleDatabase.Storage {
    private SharedPreferences sharedPreferences;

    public SharedPreferencesStorage(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public void clear() {
        sharedPreferences.edit().clear().apply();
    }

    @Override
    public Set<String> getKeys() {
        return sharedPreferences.getAll().keySet();
    }

    @Override
    public void init() {
        //nothing to do here
    }

    @Override
    public String read(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    @Override
    public void remove(String key) {
        sharedPreferences.edit().remove(key).apply();
    }

    @Override
    public void write(String key, String value) {
        // clear() and remove() use apply(), which returns before the disk write; write() uses
        // commit() and blocks until the change is saved.
        sharedPreferences.edit().putString(key, value).commit();
    }
}
