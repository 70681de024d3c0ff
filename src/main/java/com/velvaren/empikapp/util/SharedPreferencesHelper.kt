package com.velvaren.empikapp.util

import android.content.Context
import com.google.gson.Gson

/**
 * One value of type [clazz] stored as JSON under [key] in its own preferences file.
 */
open class SharedPreferencesHelper<T>(context: Context, private val key: String, private val clazz: Class<T>) {
    /**
     * The key also names the preferences file, so each helper has its own file.
     */
    private val preferences = context.getSharedPreferences(key, Context.MODE_PRIVATE)
    private val gson = Gson()

    /**
     * A missing value and unreadable JSON both read as null.
     */
    fun read(): T? = preferences.getString(key, null)?.let { runCatching { gson.fromJson(it, clazz) }.getOrNull() }
    /**
     * apply writes in the background. Saving null stores the JSON text null, which reads back as
     * null.
     */
    fun save(value: T?) = preferences.edit().putString(key, gson.toJson(value)).apply()
    fun write(value: T?) = save(value)
    fun get(): T? = read()
    fun set(value: T?) = save(value)
    /**
     * Removes the value, so read gives null again.
     */
    fun clear() = preferences.edit().remove(key).apply()
}
