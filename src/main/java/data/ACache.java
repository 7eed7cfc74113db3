/*
 * A file cache that stores each value with Java serialisation, in a file named by the key's
 * hashCode inside one directory under the app cache. Each get call creates a new instance over
 * that directory. Instances hold only the directory path, so any two with the same cacheName see
 * the same data. Failures are printed and never thrown.
 */
package data;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A small file cache: each value is a serialized object in its own file under
 * cacheDir/<cacheName>.
 */
public class ACache {
    private final File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
        // The result is ignored, which also covers the case where the directory already exists.
        mCacheDir.mkdirs();
    }

    public static ACache get(Context ctx) {
        return get(ctx, "ACache");
    }

    public static ACache get(Context ctx, String cacheName) {
        return new ACache(new File(ctx.getCacheDir(), cacheName));
    }

    private File file(String key) {
        // The file name is the key's hashCode in decimal, so it may start with a minus sign.
        return new File(mCacheDir, String.valueOf(key.hashCode()));
    }

    public void put(String key, Serializable value) {
        // Overwrites any earlier value stored under the same key. If the write fails, only the
        // stack trace shows it.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when nothing is stored under key or the file can't be read back.
     */
    public Object getAsObject(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            // The class of the stored object must still be loadable and compatible. If it is not,
            // reading fails and null is returned.
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void clear() {
        // listFiles returns null when the directory is missing or cannot be read, and then nothing
        // is deleted.
        File[] files = mCacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
