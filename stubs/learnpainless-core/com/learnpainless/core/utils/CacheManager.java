// Stand-in for the learnpainless core library's CacheManager: keeps JSON files (Gson) in a folder of
// the app's cache dir, e.g. the employee list under "employees.json".
package com.learnpainless.core.utils;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

public class CacheManager {
    private static final String TAG = "CacheManager";
    private final Context context;
    private final Gson gson = new Gson();

    public CacheManager(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    static File directory(Context context) {
        return new File(context.getCacheDir(), "json_cache");
    }

    /** Writes data as JSON of the given type to the named file, replacing it. */
    public void writeJson(Object data, Type type, String fileName) {
        File dir = directory(context);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.e(TAG, "can't create " + dir);
            return;
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(dir, fileName)), StandardCharsets.UTF_8)) {
            gson.toJson(data, type, writer);
        } catch (IOException e) {
            Log.e(TAG, "writeJson " + fileName, e);
        }
    }

    /** The named file read back as the given type; null when it is missing or unreadable. */
    public Object readJson(Type type, String fileName) {
        File file = new File(directory(context), fileName);
        if (!file.isFile()) {
            return null;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, type);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "readJson " + fileName, e);
            return null;
        }
    }
}
