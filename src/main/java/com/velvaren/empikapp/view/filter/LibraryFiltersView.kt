/*
 * Keeps its own copy of the chosen library filters and shows them as a horizontal chip list.
 * updateFilter replaces both the copy and the list. The tap listeners only forward to the screen,
 * so the bar never changes its filters on a tap.
 */
package com.velvaren.empikapp.view.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.VLibraryFiltersBinding
import com.velvaren.empikapp.extension.setOnClickAction
import com.velvaren.empikapp.view.filter.library.LibraryFilterOption
import com.velvaren.empikapp.view.filter.library.LibraryFiltersAdapter
import com.velvaren.empikapp.view.filter.library.sorting.LibrarySortingOption

/**
 * The library's filter bar: a filter button, the sort order and the chosen filters, each of which
 * is removed by a tap. The bar only shows what it is given; the listeners tell the screen.
 */
class LibraryFiltersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = VLibraryFiltersBinding.inflate(LayoutInflater.from(context), this, true)
    private val filtersAdapter = LibraryFiltersAdapter(LayoutInflater.from(context))
    /**
     * Insertion-ordered, so getSelectedFilters returns filters in the order updateFilter received
     * them, with duplicates collapsed.
     */
    private val selectedFilters = linkedSetOf<LibraryFilterOption>()

    init {
        binding.filterList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.filterList.adapter = filtersAdapter
        binding.titleText.setText(R.string.filtering_modal_title)
    }

    fun updateFilter(filterOptions: List<LibraryFilterOption>) {
        selectedFilters.clear()
        selectedFilters.addAll(filterOptions)
        // The adapter always gets a new list instance, because ListAdapter ignores a submit of the
        // same instance even when its contents have changed.
        filtersAdapter.submitList(filterOptions.toList())
    }

    /**
     * Returns a copy, so callers can change it without affecting the bar.
     */
    fun getSelectedFilters(): Set<LibraryFilterOption> = LinkedHashSet(selectedFilters)

    fun setSortingOption(sortingOption: LibrarySortingOption) {
        binding.countText.setText(sortingOption.barTitleResId)
    }

    fun setOnFilterRemovedListener(listener: (LibraryFilterOption) -> Unit) {
        filtersAdapter.onFilterSelected = listener
    }

    fun setOnFilterButtonClickedListener(listener: () -> Unit) {
        binding.titleText.setOnClickAction { listener() }
    }

    fun setOnSortingButtonClickedListener(listener: () -> Unit) {
        // Both the sort text and the arrow icon trigger the sort listener.
        binding.countText.setOnClickAction { listener() }
        binding.arrowIcon.setOnClickAction { listener() }
    }
}
