/*
 * Persists and reads typed key/value settings in one named Android SharedPreferences file for the
 * ParamStore interface. Reads and writes choose the SharedPreferences accessor from the runtime
 * type of the value passed in, so a key must be read with a default of the same type it was saved
 * with.
 */
package com.igexin.base.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsStore implements ParamStore {
    private Context context;
    private SharedPreferences preferences;

    public PrefsStore(Context context, String name) {
        this.context = context;
        // Mode 0 is Context.MODE_PRIVATE; the file is opened once here and every later call shares
        // it.
        this.preferences = this.context.getSharedPreferences(name, 0);
    }

    @Override
    public final Object getParam(String key, Object value) {
        // The default decides which type is read. A null default, or one of another type such as a
        // Double, falls through and is returned unchanged, as is every default when no preferences
        // object exists.
        if(this.preferences != null) {
            if(value instanceof String) {
                value = this.preferences.getString(key, (String)value);
            } else if(value instanceof Integer) {
                value = this.preferences.getInt(key, ((Integer)value).intValue());
            } else if(value instanceof Boolean) {
                value = Boolean.valueOf(this.preferences.getBoolean(key, ((Boolean)value).booleanValue()));
            } else if(value instanceof Float) {
                value = Float.valueOf(this.preferences.getFloat(key, ((Float)value).floatValue()));
            } else if(value instanceof Long) {
                value = Long.valueOf(this.preferences.getLong(key, ((Long)value).longValue()));
            }
        }

        return value;
    }

    @Override
    public final boolean remove(String key) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.remove(key);
        // commit writes synchronously and returns its success, so a failed disk write shows up as
        // false to the caller.
        return editor.commit();
    }

    @Override
    public final boolean saveParam(String key, Object value) {
        // A null value is refused before any editor is made. A value of an unsupported type still
        // reaches commit, with no change staged.
        if(value == null) {
            return false;
        } else {
            SharedPreferences.Editor editor = this.preferences.edit();
            if(value instanceof String) {
                editor.putString(key, (String)value);
            } else if(value instanceof Integer) {
                editor.putInt(key, ((Integer)value).intValue());
            } else if(value instanceof Boolean) {
                editor.putBoolean(key, ((Boolean)value).booleanValue());
            } else if(value instanceof Float) {
                editor.putFloat(key, ((Float)value).floatValue());
            } else if(value instanceof Long) {
                editor.putLong(key, ((Long)value).longValue());
            }

            return editor.commit();
        }
    }
}
