/*
 * Keeps one RelationsInfo in memory, loaded lazily from its JSON copy in PreferencesService and
 * written back on every save.
 */
package com.cydabex.services;

import com.cydabex.beans.RelationsInfo;
import com.cydabex.services.http.AbstractService;
import com.cydabex.services.http.HttpException;
import com.cydabex.services.preferences.PreferencesService;

import java.util.List;

public class RelationsInfoStore extends AbstractService {
    RelationsInfo info;
    PreferencesService preferences;
    public RelationsInfoStore(PreferencesService preferences) {
        this.preferences = preferences;
    }

    public RelationsInfo getRelationsInfo() {
        if (info != null) {
            return info;
        }

        String json = preferences.getLastRelationsInfoJson();
        // With no stored JSON an empty RelationsInfo is cached and returned.
        if (json == null) {
            info = new RelationsInfo();
            return info;
        }

        try {
            info = parseResponse(json, RelationsInfo.class);
        } catch (HttpException e) {
        }
        return info;
    }

    public void saveRelationsInfo(RelationsInfo relationsInfo) {
        // The cache is updated before writing, so later reads return this same object without
        // parsing. Serializing nulls writes null fields explicitly.
        info = relationsInfo;
        String json = getGsonSerializingNulls().toJson(info);

        preferences.setLastRelationsInfoJson(json);
    }

    public void saveRelations(List relations) {
        // After a parse error getRelationsInfo returns null, and a new info takes its place.
        RelationsInfo info = getRelationsInfo();
        if (info == null) {
            info = new RelationsInfo();
        }
        info.setRelations(relations);
        saveRelationsInfo(info);
  }
}
