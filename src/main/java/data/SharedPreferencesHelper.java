/*
 * Wraps one private SharedPreferences file behind put, typed get, remove, clear and contains
 * calls. The caller names the file, or the no-argument constructor uses "config". Each constructor
 * opens the file through the application instance and keeps a single Editor. Every write method
 * reuses that Editor and commits at once, so each change is written before the call returns. Reads
 * go straight to the preferences object, and getSharedPreference picks the typed getter from the
 * default value's type.
 */
package data;

import android.content.Context;
import android.content.SharedPreferences;

import base.AppApplication;

import java.util.Map;

/**
 * 偏好设置存储信息帮助类
 */
public class SharedPreferencesHelper
{

    private SharedPreferences.Editor editor;
    private SharedPreferences sharedPreferences;

    public SharedPreferencesHelper(String name)
    {
        sharedPreferences = AppApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
        this.editor = sharedPreferences.edit();
    }


    public SharedPreferencesHelper() {
        sharedPreferences = AppApplication.getInstance().getSharedPreferences("config",
                Context.MODE_PRIVATE);
        this.editor = sharedPreferences.edit();
    }

    /**
     * 根据key，value存储所需要的信息
     */
    public void put(String key, Object obj)
    {

        // The runtime type of obj picks the editor method, e.g. put("n", 5) stores an int; any
        // other type is stored as its toString() text, so obj must be non-null.
        if (obj instanceof String)
        {
            editor.putString(key, (String)obj);
        }
        else if (obj instanceof Integer)
        {
            editor.putInt(key, (Integer) obj);
        }
        else if (obj instanceof Boolean)
        {
            editor.putBoolean(key, (Boolean)obj);
        }
        else if (obj instanceof Float)
        {
            editor.putFloat(key, (Float)obj);
        }
        else if (obj instanceof Long)
        {
            editor.putLong(key, (Long)obj);
        }
        else
        {
            editor.putString(key, obj.toString());
        }
        // commit() writes synchronously on the calling thread before put returns.
        editor.commit();
    }

    /**
     * 根据key和defvalue获取SharedPreferences值
     */
    public Object getSharedPreference(String key, Object defaultObj)
    {

        // The default's type must match how the key was stored, because a mismatched typed getter
        // throws ClassCastException; e.g. a key saved with put(k, 3) must be read with an Integer
        // default.
        if (defaultObj instanceof String)
        {
            return sharedPreferences.getString(key, (String)defaultObj);
        }
        else if (defaultObj instanceof Integer)
        {
            return sharedPreferences.getInt(key, (Integer) defaultObj);
        }
        else if (defaultObj instanceof Boolean)
        {
            return sharedPreferences.getBoolean(key, (Boolean) defaultObj);
        }
        else if (defaultObj instanceof Float)
        {
            return sharedPreferences.getFloat(key, (Float) defaultObj);
        }
        else if (defaultObj instanceof Long)
        {
            return sharedPreferences.getLong(key, (Long) defaultObj);
        }
        else
        {
            // A default of any other type, including null, is ignored: the stored string or null
            // is returned.
            return sharedPreferences.getString(key, null);
        }
    }

    public boolean getSPBoolean(String key,boolean defValue){
        return sharedPreferences.getBoolean(key,defValue);
    }


    public int getSPInt(String key,int defValue){
        return sharedPreferences.getInt(key,defValue);
    }

    public long getSPLong(String key,long defValue) {return  sharedPreferences.getLong(key,defValue);}

    public void remove(String key)
    {
        editor.remove(key);
        editor.commit();
    }

    public void clear()
    {
        editor.clear();
        editor.commit();
    }

    public boolean contain(String key){
        return sharedPreferences.contains(key);
    }

    /**
     * 获取所有存储的信息
     */
    public Map<String, ?> getAll()
    {
        return sharedPreferences.getAll();
    }
}
