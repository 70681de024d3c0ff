/*
 * Reads and writes typed values in one private preferences file, and passes every key through
 * keyOf first. A subclass that overrides keyOf therefore changes the name each value is stored
 * under without touching any accessor. Writes use apply, which updates the in-memory values at
 * once and writes the file in the background.
 */
package com.velvaren.empikapp.data

import android.content.Context
import android.content.SharedPreferences

/**
 * One private preferences file per name; subclasses may map each key (see
 * UserSpecificSharedPreferences).
 */
open class MultiValueSharedPreferences(
    context: Context,
    name: String,
) : IMultiValueSharedPreferences {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * Returns the key unchanged here; every accessor calls it, so a read and a write of one key
     * always meet the same stored name.
     */
    protected open fun keyOf(key: String): String = key

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        preferences.getBoolean(keyOf(key), defaultValue)

    override fun getBooleanValue(key: String): Boolean = getBoolean(key, false)

    override fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(keyOf(key), value).apply()
    }

    /**
     * Alias of putBoolean; both go through keyOf.
     */
    override fun setBoolean(key: String, value: Boolean) = putBoolean(key, value)

    /**
     * Falls back to defaultValue also when the stored entry itself is null.
     */
    override fun getString(key: String, defaultValue: String): String =
        preferences.getString(keyOf(key), defaultValue) ?: defaultValue

    override fun putString(key: String, value: String) {
        preferences.edit().putString(keyOf(key), value).apply()
    }

    override fun getInt(key: String, defaultValue: Int): Int =
        preferences.getInt(keyOf(key), defaultValue)

    override fun putInt(key: String, value: Int) {
        preferences.edit().putInt(keyOf(key), value).apply()
    }

    override fun getLong(key: String, defaultValue: Long): Long =
        preferences.getLong(keyOf(key), defaultValue)

    override fun setLong(key: String, value: Long) {
        preferences.edit().putLong(keyOf(key), value).apply()
    }

    override fun getFloat(key: String, defaultValue: Float): Float =
        preferences.getFloat(keyOf(key), defaultValue)

    override fun putFloat(key: String, value: Float) {
        preferences.edit().putFloat(keyOf(key), value).apply()
    }

    /**
     * Removes the mapped key, whatever type its value had.
     */
    override fun remove(key: String) {
        preferences.edit().remove(keyOf(key)).apply()
    }
}
