/*
 * Stores chips and options as comma-joined text and sorting as an int in a private
 * SharedPreferences file; apply writes each change to disk in the background. Reading splits the
 * text back and drops any part that is not a number, so "2,5" reads as [2, 5], and both a missing
 * key and a saved empty list read as an empty list.
 */
package com.velvaren.empikapp.ui.library.data

import android.content.Context

/**
 * Keeps the library's last chips, filters and sort order as enum ordinals.
 */
class LibraryFiltersStoreManager(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun saveChips(chips: List<Int>) = save(KEY_CHIPS, chips)

    fun saveOptions(options: List<Int>) = save(KEY_OPTIONS, options)

    fun saveSorting(sorting: Int) = preferences.edit().putInt(KEY_SORTING, sorting).apply()

    fun storedChips(): List<Int> = read(KEY_CHIPS)

    fun storedOptions(): List<Int> = read(KEY_OPTIONS)

    /**
     * Null rather than 0 when sorting was never saved, so that 0 stays a valid ordinal.
     */
    fun storedSorting(): Int? = if (preferences.contains(KEY_SORTING)) preferences.getInt(KEY_SORTING, 0) else null

    private fun save(key: String, values: List<Int>) =
        preferences.edit().putString(key, values.joinToString(SEPARATOR)).apply()

    private fun read(key: String): List<Int> =
        preferences.getString(key, null).orEmpty().split(SEPARATOR).mapNotNull { it.toIntOrNull() }

    companion object {
        private const val PREFERENCES_NAME = "LIBRARY_FILTERS"
        private const val KEY_CHIPS = "CHIPS"
        private const val KEY_OPTIONS = "OPTIONS"
        private const val KEY_SORTING = "SORTING"
        private const val SEPARATOR = ","
    }
}
