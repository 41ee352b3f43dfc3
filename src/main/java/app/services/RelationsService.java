/*
 * Keeps the relations info in memory, backed by a JSON copy in preferences. getRelationsInfo loads
 * that JSON lazily on first use. saveRelations updates memory and preferences together, and
 * updateRelations goes through it after swapping in a new list.
 */
package app.services;

import com.cydabex.beans.Relation;
import com.cydabex.beans.RelationsInfo;

import java.util.List;

import javax.inject.Inject;

import app.network.ApiException2;
import app.network.BaseService2;
import preferences.PreferencesService;

public class RelationsService extends BaseService2 {

    PreferencesService preferences;
    RelationsInfo cachedRelations;

    @Inject
    public RelationsService(PreferencesService preferences) {
        this.preferences = preferences;
    }

    public RelationsInfo getRelationsInfo() {
        if (cachedRelations != null) {
            return cachedRelations;
        }
        String json = preferences.getLastRelationsInfoJson();
        // With nothing stored, an empty RelationsInfo is cached, so later calls no longer read
        // preferences.
        if (json == null) {
            cachedRelations = new RelationsInfo();
            return cachedRelations;
        }
        try {
            // If parsing fails, cachedRelations stays null. This call then returns null, and the
            // next call reads the JSON again.
            cachedRelations = parseJson(json, RelationsInfo.class);
        } catch (ApiException2 apiException) {
            //no recovery possible
        }
        return cachedRelations;
    }

    public void saveRelations(RelationsInfo relations) {
        cachedRelations = relations;
        String relationsJson = getJsonConverter().toJson(cachedRelations);
        preferences.setLastRelationsInfoJson(relationsJson);
    }

    public void updateRelations(List<Relation> relations) {
        RelationsInfo info = getRelationsInfo();
        // This covers the null that getRelationsInfo returns after a parse failure.
        if (info == null) {
            info = new RelationsInfo();
        }
        info.setRelations(relations);
        saveRelations(info);
    }

}
