package com.obrelia.util.storage;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.obrelia.util.crypto.AesCbcWithIntegrity;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * SimpleDatabase takes our Java objects and turns them into JSON blobs which it writes to essentially a key value store.
 */
@SuppressWarnings("WeakerAccess")
public class SimpleDatabase {

    public static String LOGTAG = "SIMPLEDATABASE";
    private static final String DATABASE = "_DB";
    private static final String EMPTY_OBJECT = "{}";

    public interface Storage {
        void init();
        String read(String key, String defaultValue);
        void write(String key, String value);
        void remove(String key);
        Set<String> getKeys();
        void clear();
    }

    private Storage storage;
    private Gson gson;
    private AesCbcWithIntegrity.SecretKeys keys;
    @SuppressWarnings("rawtypes")
    private ConcurrentHashMap<String, Object> databaseCache;

    /**
     * Public constructor that sets the default handlers and gets things ready
     */
    public SimpleDatabase(Gson gson, Storage storage) {
        this.storage = storage;
        storage.init();
        this.gson = gson;
        databaseCache = new ConcurrentHashMap<>(3);
    }

    
    //Clearing data
    /**
     * Clears everything from the storage and the cache
     */
    public void clear()
    {
        //Clear from our backend storage
        storage.clear();
        
        //Clear from our cache as well
        databaseCache.clear();
    }
    
    /**
     * Clears all the data from our data cache
     */
    public void clearCache() {
        databaseCache.clear();
    }


    /*
        Getting collections of data
     */

    /**
     * Gets the database map
     */
    public Map<String, String> getDatabaseMap() {
        Map<String, String> database = new HashMap<>();
        Set<String> keys = getKeys();
        for (String key : keys) {
            database.put(key, getStringFromDatabase(key));
        }
        return database;
    }

    /**
     * Returns the current database encryption key
     * @return the current database encryption key
     */
    public String getEncryptionKey() {
        return keys != null ? keys.toString() : null;
    }


    //Key operations

    public Set<String> getKeys() {
        return storage.getKeys();        
    }

    /**
     * Removes the encryption key
     */
    public void removeEncryptionKey() {
        //Clear out our cache so we don't have anything in memory either
        databaseCache.clear();
        
        //Clear out our key
        keys = null;
    }

    /**
     * Removes a specific database entry.  Call this with the save Key that you used to save ToString
     *
     * @param key a specific key as provided by the user
     */
    public void removeKey(String key) {
        //Remove the key from our cached map
        databaseCache.remove(key);
        
        //Remove the key from our backend storage
        storage.remove(key);
    }
    
    /**
     * Sets the key for the database to encrypt our data
     *
     * @param encryptionKey a secure key
     */
    public void setEncryptionKey(String encryptionKey) {
        try {
            keys = new AesCbcWithIntegrity.SecretKeys(encryptionKey);
        } catch (IllegalArgumentException e) {
            Logger.t(LOGTAG).e(e, "failed to set keypair");
            throw e;
        }
    }


    /*
        Filtered and grouped collections
    */

    /**
     * Get a filtered Collection
     * @param containerClass the class that contains this saved collection
     * @param filter we will only include items that return true for the filter method
     * @return the filtered collection
     */
    public <T> Collection<T> getFilteredCollection(Class<? extends CollectionContainer<T>> containerClass,
                                                   Filter<T> filter) {
        CollectionContainer<T> containerInstance = getObjectFromDatabase(containerClass);
        if (containerInstance == null)
            return new ArrayList<>();

        return getFilteredCollection(containerInstance.getCollection(), filter);
    }

    /**
     * Get a filtered Collection
     * @param containerClass the class that contains this saved collection
     * @param filter we will only include items that return true for the filter method
     * @param databaseReadCallback the callback that we want to be executed after we pull this object from our DB
     */
    public <T> void getFilteredCollection(Class<? extends CollectionContainer<T>> containerClass,
                                          final Filter<T> filter,
                                          final DatabaseReadCallback<List<T>> databaseReadCallback) {

        if (databaseReadCallback == null)
            return;

        getObjectFromDatabase(containerClass, new DatabaseReadCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onDataLoaded(Object containerInstance) {
                if (containerInstance == null)
                {
                    databaseReadCallback.onDataLoaded(new ArrayList<T>());
                    return;
                }

                List<T> list = getFilteredCollection(((CollectionContainer<T>) containerInstance).getCollection(), filter);
                databaseReadCallback.onDataLoaded(list);
            }
        });
    }

    /**
     * Get's List of objects from our collection a grouping and a filter
     * @param containerClass container class holding our collection in our database
     * @param grouping groups our list of objects grouped by
     * @param filter filters out items from the final list
     * @return the filtered and grouped list of objects
     */
    public <T> Map<String, List<T>> getGroupedFilteredMap(Class<? extends CollectionContainer<T>> containerClass,
                                                          Grouping<T> grouping,
                                                          Filter<T> filter) {

        Map<String, List<T>> map = new HashMap<>();
        CollectionContainer<T> container = getObjectFromDatabase(containerClass);
        if (container == null)
            return map;

        return getGroupedFilteredMap(container.getCollection(), grouping, filter);
    }

    /**
     * Get a grouped and filtered Collection from specified object from our collection
     * @param containerClass container class holding our collection in our database
     * @param grouping groups our list of objects grouped by
     * @param filter filters out items from the final list
     * @param databaseReadCallback the callback that we want to be executed after we pull this object from our DB
     */
    public <T> void getGroupedFilteredMap(Class<? extends CollectionContainer<T>> containerClass,
                                          final Grouping<T> grouping,
                                          final Filter<T> filter,
                                          final DatabaseReadCallback<Map<String, List<T>>> databaseReadCallback) {
        if (databaseReadCallback == null)
            return;

        getObjectFromDatabase(containerClass, new DatabaseReadCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onDataLoaded(Object containerInstance) {

                if (containerInstance == null)
                {
                    databaseReadCallback.onDataLoaded(new HashMap<String, List<T>>());
                    return;
                }

                Map<String, List<T>> map = getGroupedFilteredMap(((CollectionContainer<T>) containerInstance).getCollection(), grouping, filter);
                databaseReadCallback.onDataLoaded(map);
            }
        });
    }

    /**
     * Get a grouped Collection from specified object from our collection
     * @param containerClass container class holding our collection in our database
     * @param grouping groups our list of objects grouped by
     * @return the grouped list of objects
     */
    public <T> Map<String, List<T>> getGroupedMap(Class<? extends CollectionContainer<T>> containerClass, Grouping<T> grouping) {
        Map<String, List<T>> map = new HashMap<>();
        CollectionContainer<T> container = getObjectFromDatabase(containerClass);
        if (container == null)
            return map;

        return getGroupedMap(container.getCollection(), grouping);
    }

    /**
     * Get a grouped collection
     * @param containerClass container class holding our collection in our database
     * @param grouping groups our list of objects grouped by
     * @param databaseReadCallback the callback that we want to be executed after we pull this object from our DB
     */
    public <T> void getGroupedMap(Class<? extends CollectionContainer<T>> containerClass,
                                  final Grouping<T> grouping,
                                  final DatabaseReadCallback<Map<String, List<T>>> databaseReadCallback) {
        if (databaseReadCallback == null)
            return;

        getObjectFromDatabase(containerClass, new DatabaseReadCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onDataLoaded(Object containerInstance) {

                if (containerInstance == null)
                {
                    databaseReadCallback.onDataLoaded(new HashMap<String, List<T>>());
                    return;
                }

                Map<String, List<T>> map = getGroupedMap(((CollectionContainer<T>) containerInstance).getCollection(), grouping);
                databaseReadCallback.onDataLoaded(map);
            }
        });
    }

    /*
        Getting Collecitons from our database ...
    */

    /**
     * Get the collection direclty by passing in the container class
     * @param containerClass the class that we are pulling here
     */
    public <T> Collection<T> getCollection(Class<? extends CollectionContainer<T>> containerClass) {
        CollectionContainer<T> containerInstance = getObjectFromDatabase(containerClass);
        if (containerInstance == null)
            return new ArrayList<>();

        return containerInstance.getCollection();
    }

    /**
     * Get the collection of items for a given container class
     * @param containerClass the class that we are pulling here
     * @param databaseReadCallback the callback that we want to be executed after we pull this object from our DB
     */
    public <T> void getCollection(Class<? extends CollectionContainer<T>> containerClass,
                                  final DatabaseReadCallback<Collection<T>> databaseReadCallback) {

        if (databaseReadCallback == null)
            return;

        getObjectFromDatabase(containerClass, new DatabaseReadCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onDataLoaded(Object containerInstance) {
                if (containerInstance == null)
                {
                    databaseReadCallback.onDataLoaded(new ArrayList<T>());
                    return;
                }
                Collection<T> collection = ((CollectionContainer<T>) containerInstance).getCollection();
                databaseReadCallback.onDataLoaded(collection);
            }
        });
    }

    /**
     * Gets the first item that meets the filter condition
     * @param containerClass the container class that holds our collection
     * @param filter the filter that we will be running
     * @return the first object that matches our filter
     */
    public <T> T getFirstMatchingObjectInCollection(Class<? extends CollectionContainer<T>> containerClass,
                                                    Filter<T> filter) {
        //Get the object from the database
        CollectionContainer<T> containerInstance = getObjectFromDatabase(containerClass);
        if (containerInstance == null)
            return null;

        //Then return the first matching object
        return getFirstMatchingObjectInCollection(containerInstance.getCollection(), filter);
    }

    /**
     * Goes through a collection an returns the firs matching object it finds
     * @param containerClass the class that this collection is contained in
     * @param filter filter our collection and find the matching object
     * @param databaseReadCallback the callback that we want to be executed after we pull this object from our DB
     */
    public <T> void getFirstMatchingObjectInCollection(Class<? extends CollectionContainer<T>> containerClass,
                                                       final Filter<T> filter,
                                                       final DatabaseReadCallback<T> databaseReadCallback) {
        if (databaseReadCallback == null)
            return;

        getObjectFromDatabase(containerClass, new DatabaseReadCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onDataLoaded(Object containerInstance) {
                if (containerInstance == null)
                {
                    databaseReadCallback.onDataLoaded(null);
                }
                else
                {
                    T matchingObject = getFirstMatchingObjectInCollection(((CollectionContainer<T>) containerInstance).getCollection(),
                                                                          filter);
                    databaseReadCallback.onDataLoaded(matchingObject);
                }
            }
        });
    }

    /*
       Getting things directly out of the database
     */

    /**
     * Gets an object from the database bases on simple TYPE of that object.
     *
     * This will not be able to distinguish between two objects with the same class.
     *
     * @param clazz a class type
     * @return an object from the database where the name of the object matches the name of the class
     */
    public <T> T getObjectFromDatabase(Class<T> clazz) {
        return getFromDatabase(null, clazz);
    }

    /**
     * Using a database Key we will pull a String from the database natively.  If this is JSON you will need to parse
     * it out using your own code
     *
     * @param databaseKey a database key provided by the user
     * @return a string from the database
     */
    public String getStringFromDatabase(String databaseKey) {
        String s = getFromDatabase(databaseKey, String.class);
        if (s == null)
            s = "";
        return s;
    }

    /**
     * Loads the object from the database taking in a class parameter that we will pull down.
     * @param clazz the class of object that we wish to try and grab from the databse.
     * @param databaseReadCallback receives the object, or null if it was not found
     */
    public <T> void getObjectFromDatabase(Class<T> clazz, final DatabaseReadCallback<T> databaseReadCallback) {
        getFromDatabase(null, clazz, databaseReadCallback);
    }

    /**
     * Using a database Key we will pull a String from the database natively.  If this is JSON you will need to parse
     * it out using your own code
     *
     * @param databaseKey a database key provided by the user
     * @param databaseReadCallback the callback that we want to be executed after we pull this object from our DB
     */
    public void getStringFromDatabase(String databaseKey, DatabaseReadCallback<String> databaseReadCallback) {
        getFromDatabase(databaseKey, String.class, databaseReadCallback);
    }

    /**
     * Saves to the a database with a specific object.  You can use this method as many times as you want, but
     * objects of the same class will overwrite each other unless you supply your own database key.
     *
     * @param object a generic Object
     */
    public void saveObjectToDatabase(Object object) {
        saveToDatabase(null, object);
    }

    /**
     * Save an object to our database.
     * @param object a generic Object
     * @param databaseWriteCallback fired when our cache and new database write is complete
     */
    public void saveObjectToDatabase(Object object, DatabaseWriteCallback databaseWriteCallback) {
        saveToDatabase(null, object, databaseWriteCallback);
    }

    /**
     * Saves an object to the database in json format with a specific name.
     * @param databaseKey a specific database key
     * @param object a generic Object
     */
    public void saveObjectToDatabase(String databaseKey, Object object) {
        saveToDatabase(databaseKey, object);
    }

    /**
     * Saves an object to the database in json format with a specific name.
     * @param databaseKey a specific database key
     * @param object a generic Object
     * @param databaseWriteCallback fired when our cache and new database write is complete
     */
    public void saveObjectToDatabase(String databaseKey, Object object, DatabaseWriteCallback databaseWriteCallback) {
        saveToDatabase(databaseKey, object, databaseWriteCallback);
    }

    /**
     * Save a string to the database with little to no change
     * @param databaseKey the database key to save our data too
     * @param string the  string.
     */
    public void saveStringToDatabase(String databaseKey, String string) {
        saveToDatabase(databaseKey, string);
    }

    /**
     * Save a string to the database with little to no change
     * @param databaseKey the database key to save our data too
     * @param string the  string.
     * @param databaseWriteCallback fired when our cache and new database write is complete
     */
    public void saveStringToDatabase(String databaseKey, String string, DatabaseWriteCallback databaseWriteCallback) {
        saveToDatabase(databaseKey, string, databaseWriteCallback);
    }

    //Database saving
    /**
     * Saves the cached object of the given class to the database with a generic database key.
     */
    public void saveCachedObjectToDatabase(Class classType) {
        String databaseKey = generateDatabaseKey(null, classType);
        Object obj = databaseCache.get(databaseKey);
        if (obj != null)
            saveObjectToDatabase(obj);
    }

    /**
     * Saves the cahced object to our database with a callback for database operations that can
     * possibly block the UI thread.
     *
     * @param classType the ibject that we wish to save and pull from the cache.
     * @param databaseWriteCallback fired when the write is complete, or right away if nothing is cached
     */
    public void saveCachedObjectToDatabase(Class classType, DatabaseWriteCallback databaseWriteCallback) {
        String databaseKey = generateDatabaseKey(null, classType);
        Object obj = databaseCache.get(databaseKey);
        if (obj != null)
            saveObjectToDatabase(obj, databaseWriteCallback);
        else if (databaseWriteCallback != null)
            databaseWriteCallback.onDataSaved();
    }
    

    //Helper Methods

    /**
     * Gets a filtered collection of objects from a container class
     * @param pojos a list of objects from the pojosRoot
     * @param filter our filter method to tell us when to keep objects - this is not nullable
     * @return a list of filtered data
     */
    public static <T> List<T> getFilteredCollection(Collection<T> pojos, Filter<T> filter) {
        List<T> filteredData = new ArrayList<>();
        if (pojos == null)
            return filteredData;

        for (T t : pojos) {
            if (filter.filter(t))
                filteredData.add(t);
        }

        return filteredData;
    }

    /**
     * Takes an object of type Classes int he class list and returns the first matching object represented
     * in the class object.
     * @param pojosRoot the root of our collection that we will iterate over
     * @param filter our filter is an interface the allows us to return true or false on the state of our contained constraint method
     * @return the first object that matches, or null
     */
    private static <T> T getFirstMatchingObjectInCollection(Collection<T> pojosRoot, Filter<T> filter) {
        if (pojosRoot == null)
            return null;

        for (T t : pojosRoot) {
            if (filter.filter(t))
                return t;
        }

        return null;
    }

    /**
     * Given a collectino of our objects we will return a grouped an filtered map given the specified filter and grouping method
     * @param pojos collection of objects that we wish to group
     * @param grouping the grouping method
     * @param filter our filter is an interface the allows us to return true or false on the state of our contained constraint method
     * @return a map of the objects groups by the specified grouping method and filtered
     */
    private static <T> Map<String, List<T>> getGroupedFilteredMap(Collection<T> pojos, Grouping<T> grouping, Filter<T> filter) {
        Map<String, List<T>> map = new HashMap<>();
        if (pojos == null)
            return map;

        for (T t : pojos) {
            if (filter != null && !filter.filter(t))
                continue;

            String groupingKey = grouping.group(t);
            if (map.get(groupingKey) == null) {
                map.put(groupingKey, new ArrayList<T>());
            }

            map.get(groupingKey).add(t);
        }

        return map;
    }

    /**
     * Given a collectino of our objects we will return a grouped an filtered map given the specified grouping method
     * @param pojos collection of objects that we wish to group
     * @param grouping the grouping method
     * @return a map of the objects groups by the specified grouping method
     */
    public static <T> Map<String, List<T>> getGroupedMap(Collection<T> pojos, Grouping<T> grouping) {
        return getGroupedFilteredMap(pojos, grouping, null);
    }

    //Database Operations

    /**
     * Saves an object to our database with a given Key.  If the key is null we will auto generate a key after the class name.
     *
     * @param databaseKey a given database Key
     * @param object a class instance that we would like to save off
     * @param databaseWriteCallback fired after the write is complete
     */
    @SuppressLint("StaticFieldLeak")
	private synchronized void saveToDatabase(final String databaseKey, final Object object, final DatabaseWriteCallback databaseWriteCallback) {

        //Fire up an async job to this for us
        new AsyncTask<Void, Void, Void>() {

			@Override
            protected Void doInBackground(Void... voids) {
                saveToDatabase(databaseKey, object);
                return null;
            }

            @Override
            protected void onPostExecute(Void nothing) {

                if (databaseWriteCallback != null)
                    databaseWriteCallback.onDataSaved();
            }
        }.execute();
    }

    /**
     * Saves an object to our database with a given Key.  If the key is null we will auto generate a key after the class name.
     *
     * @param urlKey a given database Key
     * @param object a class instance that we would like to save off
     */
    private synchronized void saveToDatabase(String urlKey, Object object) {
        //Don't do anything with a null object
        if (object == null) {
            if (!TextUtils.isEmpty(urlKey)) {
                //We play really nice, so remove stuff if it is null
                removeKey(urlKey);
            }

            return;
        }

        //Get the Database Key
        String databaseKey = generateDatabaseKey(urlKey, object.getClass());
        databaseCache.put(databaseKey, object);

        Logger.t(LOGTAG).d("saving %s to the \"database\" key is %s", databaseKey, keys == null ? "null" : "set");

        //Save it off
        String json = String.class.equals(object.getClass()) ? object.toString() : gson.toJson(object);
        storage.write(databaseKey, encrypt(json));
    }

    /**
     * Tries to get an object from Memory and if that fails, our database.
     * @param databaseKey a custom database key, or null to use the class name
     * @param clazz the class of the object to read
     * @return the object, or null if it could not be read
     */
    @SuppressWarnings("unchecked")
	private <T> T getFromDatabase(String databaseKey, Class<T> clazz) {
        //Generate the database key 
        String key = generateDatabaseKey(databaseKey, clazz);
        T instance = null;

        //First try and get it from the cache
        if (databaseCache.containsKey(key)) {
            Object cached = databaseCache.get(key);
            if (clazz.isInstance(cached)) {
                instance = clazz.cast(cached);
                Logger.t(LOGTAG).d("found a cached version for %s", key);
                return instance;
            }
        }

        Logger.t(LOGTAG).d("read %s from the \"database\" key is %s", key, keys == null ? "null" : "set");

        //Get our Json and parse it out
        String json = storage.read(key, String.class.equals(clazz) ? null : EMPTY_OBJECT);
        json = decrypt(json);

        try {
            instance = String.class.equals(clazz) ? (T)json : gson.fromJson(json, clazz);
        }
        catch (Exception e) {
            Logger.t(LOGTAG).e("error parsing json %s", json);
            Logger.t(LOGTAG).e(e, "error parsing json");
        }

        //The cache it up, keeping an object of another type already cached under this key; a JSON
        //string cached under it (e.g. by getDatabaseMap) gives way to the parsed object
        if (instance != null && databaseCache.putIfAbsent(key, instance) instanceof String) {
            databaseCache.put(key, instance);
        }

        return instance;
    }

    /**
     * Grab an object from the database and then execute the data read callback
     * @param clazz is the class that we want to pull
     * @param databaseReadCallback is the callback that we want to fire when we read from our database.
     */
    @SuppressLint("StaticFieldLeak")
	private <T> void getFromDatabase(final String databaseKey, final Class<T> clazz, final DatabaseReadCallback<T> databaseReadCallback) {
        /**
         * Check our cache to see if we have this item
         */
        String key = generateDatabaseKey(databaseKey, clazz);

        //Just a sanity check
        if (databaseCache.containsKey(key)) {
            try {
                Object cached = databaseCache.get(key);
                if (clazz.isInstance(cached)) {
                    T instance = clazz.cast(cached);
                    Logger.t(LOGTAG).d("found a cached version for %s", key);

                    if (databaseReadCallback!= null)
                        databaseReadCallback.onDataLoaded(instance);
                    return;
                }
            }
            catch (ClassCastException e)
            {
                Logger.t(LOGTAG).w("cached object was not the expected class type %s", key);
            }
        }

        //Otherwise create the object and pass it back
        AsyncTask<Void, Void, T> task = new AsyncTask<Void, Void, T>() {
            @Override
            protected T doInBackground(Void... params) {
                return getFromDatabase(databaseKey, clazz);
            }

            @Override
            protected void onPostExecute(T instance) {
                if (databaseReadCallback!= null)
                    databaseReadCallback.onDataLoaded(instance);
            }
        };

        task.execute();
    }


    //Helpers
    private static String generateDatabaseKey(String databaseKey, @SuppressWarnings("rawtypes") Class objectType) {

        //If we are passed a database key then this is the object that we will save
        if (!TextUtils.isEmpty(databaseKey))
            return databaseKey;

        //Otherwise we will just get the class simple name and append a type to it
        return objectType.getSimpleName() + DATABASE;
    }

    private String encrypt(String pojo) {
        if (keys == null || TextUtils.isEmpty(pojo))
            return pojo;

        try {
            return AesCbcWithIntegrity.encrypt(pojo, keys).toString();
        }
        catch (GeneralSecurityException  | UnsupportedEncodingException  e) {
            Logger.t(LOGTAG).e(e, "failed to encrypt string");
            return pojo;
        }
    }

    private String decrypt(String pojo) {
        if (keys == null || TextUtils.isEmpty(pojo))
            return pojo;

        try {
            AesCbcWithIntegrity.CipherTextIvMac cipherTextIvMac = new AesCbcWithIntegrity.CipherTextIvMac(pojo);
            return AesCbcWithIntegrity.decryptString(cipherTextIvMac, keys);
        }
        catch (IllegalArgumentException | GeneralSecurityException | UnsupportedEncodingException e) {
            Logger.t(LOGTAG).e(e, "failed to decrypt string");
            return pojo;
        }
    }


    //Callbacks

    /**
     * Database callback
     */
    public interface DatabaseReadCallback<T> {
        /**
         *
         * @param t the object that you requested or null if it was not found
         */
        void onDataLoaded(T t);
    }

    /**
     * Fired when a database write has finished
     */
    public interface DatabaseWriteCallback {
        void onDataSaved();
    }

    /**
     * Decides whether an object should be kept.
     * @param <T> the type of object that we want to have a method to filter over
     */
    public interface Filter<T> {
        boolean filter(T t);
    }

    /**
     * Generic grouping method that just spits out a string used as the group key.
     * @param <T> the type of object being grouped
     */
    public interface Grouping<T> {
        String group(T t);
    }

    /**
     * Generic collection container this allows us to store and retrieve objects from our database self contained
     * within some container.
     *
     * @param <T> the type of object that we are getting our collection from.
     */
    public interface CollectionContainer<T> {
        /**
         * Returns the collection from the container class
         * @return the collection from the container class
         */
        Collection<T> getCollection();
    }

}
