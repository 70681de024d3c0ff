package com.velvaren.empikapp.data

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

private const val PREFERENCES_FILE = "SECURE_PREFERENCES"

/**
 * One value of type T kept under [key] as JSON. No encryption library is in the build, so the value
 * is kept in the app's private preferences file.
 */
open class EncryptedSharedPreferencesHelper<T> protected constructor() {

    private lateinit var preferences: SharedPreferences
    private lateinit var key: String
    private lateinit var clazz: Class<T>
    private val gson = Gson()
    // SharedPreferences holds its listeners only weakly; this map keeps each one until its callback stops observing.
    private val listeners = mutableMapOf<(T?) -> Unit, SharedPreferences.OnSharedPreferenceChangeListener>()

    constructor(context: Context, key: String, clazz: Class<T>) : this() {
        this.preferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE)
        this.key = key
        this.clazz = clazz
    }

    fun get(): T? = preferences.getString(key, null)?.let { gson.fromJson(it, clazz) }

    fun set(value: T) {
        preferences.edit().putString(key, gson.toJson(value)).apply()
    }

    fun save(value: T) = set(value)

    fun clear() {
        preferences.edit().remove(key).apply()
    }

    /**
     * Calls back at once with the stored value, then after each change of it, until [stopObserving].
     */
    fun observe(callback: (T?) -> Unit) {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
            if (changedKey == key) callback(get())
        }
        listeners[callback] = listener
        preferences.registerOnSharedPreferenceChangeListener(listener)
        callback(get())
    }

    fun stopObserving(callback: (T?) -> Unit) {
        listeners.remove(callback)?.let(preferences::unregisterOnSharedPreferenceChangeListener)
    }
}
