/*
 * Reads and writes the listing filters through one SharedPreferencesHelper under a fixed key,
 * storing the whole CategoryFiltersData as a single value.
 */
package com.velvaren.empikapp.ui.category.data

import android.content.Context
import com.velvaren.empikapp.util.SharedPreferencesHelper

/**
 * Keeps the listing filters in shared preferences, as one JSON value.
 */
class CategoryFiltersStoreManager(context: Context) {

    private val preferencesHelper = SharedPreferencesHelper(context, CATEGORY_FILTERS_KEY, CategoryFiltersData::class.java)

    /**
     * Falls back to the empty filters when the helper's read returns null.
     */
    fun getFilters(): CategoryFiltersData = preferencesHelper.read() ?: CategoryFiltersData.empty()

    /**
     * Reads the current filters, applies change, and saves the result. For example, update {
     * it.copy(sortBy = null) } keeps the stored formats and duration and clears only the sort.
     */
    fun update(change: (CategoryFiltersData) -> CategoryFiltersData) = preferencesHelper.save(change(getFilters()))

    companion object {
        private const val CATEGORY_FILTERS_KEY = "CATEGORY_FILTERS_KEY"
    }
}
