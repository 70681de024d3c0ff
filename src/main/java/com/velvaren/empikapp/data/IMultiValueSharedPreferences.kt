/*
 * Typed reads and writes of named values, where each read takes a default that is returned when
 * the key has no stored value.
 */
package com.velvaren.empikapp.data

/**
 * Several named values kept in one preferences file.
 */
interface IMultiValueSharedPreferences {
    /**
     * Overrides inherit these default values, so callers may leave them out for booleans, ints and
     * longs but must pass one for strings and floats.
     */
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean

    fun getBooleanValue(key: String): Boolean

    fun putBoolean(key: String, value: Boolean)

    fun setBoolean(key: String, value: Boolean)

    fun getString(key: String, defaultValue: String): String

    fun putString(key: String, value: String)

    fun getInt(key: String, defaultValue: Int = 0): Int

    fun putInt(key: String, value: Int)

    fun getLong(key: String, defaultValue: Long = 0L): Long

    fun setLong(key: String, value: Long)

    fun getFloat(key: String, defaultValue: Float): Float

    fun putFloat(key: String, value: Float)

    fun remove(key: String)
}
