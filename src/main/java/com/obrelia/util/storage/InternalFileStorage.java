/*
 * Keeps each key as a file of the same name under a directory built from the context's files
 * directory and databaseName. init() creates that directory, write() and read() move a whole
 * string into or out of one file, and remove() and clear() delete through deleteRecursive. Read
 * errors fall back to the caller's default and write errors are logged and dropped, so read() and
 * write() do not throw to the caller. init() should run before write(), because write() creates
 * only the file and not its parent directory.
 */
package com.obrelia.util.storage;

import android.content.Context;

import com.orhanobut.logger.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.HashSet;
import java.util.Set;

/**
 * Storage that is implemented using files on the internal flash and saved in a subdirectory in the application
 * local files directory (Context.getFilesDir()/databaseName/key), one file per key.
 * <p>
 * Be aware that when using this Storage implementation, contents of the subdirectory may be cleared by user actions
 * if not directly managed by you like by the {@link SimpleDatabase.Storage#clear()} method.
 */

public class InternalFileStorage implements SimpleDatabase.Storage {
    /**
     * Used only to locate the files directory. The path is recomputed on every call, so changing
     * context or databaseName moves all later reads and writes.
     */
    Context context;
    String databaseName;

    public InternalFileStorage(Context context, String databaseName) {
        this.databaseName = databaseName;
        this.context = context;
    }

    /**
     * Returns the file's text as write() wrote it, line endings included. Decoding uses the
     * platform default charset, as write() does.
     */
    private static String convertStreamToString(InputStream is) throws Exception {
        BufferedReader reader = null;

        reader = new BufferedReader(new InputStreamReader(is));

        StringBuilder sb = new StringBuilder();
        char[] buffer = new char[4096];
        int read;
        // Reads in 4096-char chunks until read() returns -1, appending only the first read chars
        // of each chunk because the last chunk is usually partial.
        while ((read = reader.read(buffer)) != -1) {
            sb.append(buffer, 0, read);
        }
        reader.close();

        return sb.toString();
    }

    public static void deleteRecursive(File fileOrDirectory) {
        // Children are deleted first because File.delete() fails on a non-empty directory; for a
        // plain file the loop is skipped.
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursive(child);
            }

        }
        // Failure is only logged, so callers cannot tell whether anything was actually removed.
        boolean result = fileOrDirectory.delete();
        Logger.t(SimpleDatabase.LOGTAG).d("deleting file %s success %b", fileOrDirectory.getAbsolutePath(), result);
    }

    private String getDatabaseDir() {
        // For example, databaseName "prefs" gives <filesDir>/prefs, and each key becomes a child
        // of that path.
        return context.getFilesDir() + File.separator + databaseName;
    }

    private static String getStringFromFile(File file) throws Exception {
        FileInputStream fin = new FileInputStream(file);
        String ret = convertStreamToString(fin);
        //Make sure you close all streams.
        fin.close();
        return ret;
    }


    @Override
    public void clear() {
        File directory = new File(getDatabaseDir());
        // A missing directory is left missing, so clear() on a never-initialised store creates
        // nothing. Otherwise the whole tree is deleted and an empty directory is made again so
        // later writes have a parent.
        if (directory.exists()) {
            deleteRecursive(directory);

            directory = new File(getDatabaseDir());
            boolean result = directory.mkdirs();
            Logger.t(SimpleDatabase.LOGTAG).d("clear: creating %s success %b", directory.getAbsolutePath(), result);

        }
    }

    @Override
    public Set<String> getKeys() {
        HashSet<String> keys = new HashSet<>();
        File directory = new File(getDatabaseDir());
        // Keys are exactly the child names, so any subdirectory in the folder also shows up as a
        // key. A missing directory gives an empty set.
        if (directory.exists() && directory.isDirectory()) {
            File[] files = directory.listFiles();
            for (File child : files) {
                keys.add(child.getName());
            }
        }
        return keys;
    }


    @Override
    public void init() {
        File directory = new File(getDatabaseDir());
        // An existing directory is left alone, so repeated init() calls are harmless; mkdirs also
        // creates any missing parents.
        if (!directory.exists()) {
            boolean result = directory.mkdirs();
            Logger.t(SimpleDatabase.LOGTAG).d("init: creating %s success %b", directory.getAbsolutePath(), result);
        }
    }

    @Override
    public String read(String key, String defaultValue) {
        try {
            // Any failure, a missing file included, ends in the catch and yields defaultValue.
            File file = new File(getDatabaseDir(), key);
            return getStringFromFile(file);
        } catch (Exception e) {
            Logger.t(SimpleDatabase.LOGTAG).d("failed to read from file %s returning default value %s", key, defaultValue);
        }
        return defaultValue;
    }

    @Override
    public void remove(String key) {
        File file = new File(getDatabaseDir(), key);
        // Absent keys are ignored, and deleteRecursive also removes a key that is a directory.
        if (file.exists()) {
            deleteRecursive(file);
        }
    }


    @Override
    public void write(String key, String value) {
        try {
            File file = new File(getDatabaseDir(), key);
            // The createNewFile result is only logged. FileOutputStream below creates the file
            // anyway and truncates existing contents, so the new value fully replaces the old.
            if (!file.exists()) {
                boolean result = file.createNewFile();
                Logger.t(SimpleDatabase.LOGTAG).d("creating file %s success %b", file.getAbsolutePath(), result);
            }
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file));
            try {
                outputStreamWriter.write(value);
            } finally {
                // Closing in finally releases the file even when write() throws; that exception
                // then reaches the outer catch and is only logged.
                outputStreamWriter.close();
            }
        } catch (Exception e) {
            Logger.t(SimpleDatabase.LOGTAG).e(e, "failed to write to file");
        }
    }

}
