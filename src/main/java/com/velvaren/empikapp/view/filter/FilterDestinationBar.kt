/*
 * Keeps a sort button and a filter button in step with a shared Destination. setup hands both
 * buttons the fragment manager their choosers need and seeds them from the saved filter data or
 * the destination. Their listeners write the user's choice back into the destination before
 * calling the screen's callbacks. Each change sets the refreshing flag, which stays set until
 * hideProgress is called.
 */
package com.velvaren.empikapp.view.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.velvaren.destination.Destination
import com.velvaren.destination.SortBy
import com.velvaren.empikapp.databinding.VFilterProductsBarBinding
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.enums.ProductFilterOption
import com.velvaren.empikapp.enums.TimeSpan
import com.velvaren.empikapp.enums.toMediaFormats
import com.velvaren.empikapp.ui.category.data.CategoryFiltersData

/**
 * The filter and sort bar over a catalogue list. It keeps the destination the list shows in step
 * with the user's choices and reports each change; isRefreshing stays true from a change until
 * hideProgress.
 */
class FilterDestinationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = VFilterProductsBarBinding.inflate(LayoutInflater.from(context), this, true)
    private var refreshing = false

    var destination: Destination? = null

    /**
     * The getter gets a different JVM name because the explicit getCurrentlySelectedFilters
     * function below would otherwise compile to the same signature.
     */
    @get:JvmName("currentlySelectedFiltersSet")
    val currentlySelectedFilters: Set<ProductFilterOption>
        get() = binding.filterButton.selectedFilters

    fun getCurrentlySelectedFilters(): Set<ProductFilterOption> = currentlySelectedFilters

    fun setup(
        container: ViewGroup,
        fragmentManager: FragmentManager,
        destination: Destination?,
        onSortChanged: (Destination?) -> Unit,
        onFiltersChanged: (Destination?, Set<ProductFilterOption>) -> Unit,
        ongoingSubscriptionIds: List<String>,
        subscriptionFilterChecked: Boolean,
        onSubscriptionFilterChanged: (Boolean) -> Unit,
        subscriptionFilterAvailable: Boolean,
        filtersData: CategoryFiltersData
    ) {
        this.destination = destination
        with(binding.sortButton) {
            this.fragmentManager = fragmentManager
            sortBy = filtersData.sortBy ?: destination?.sortBy
            // The listener reads the destination through this@FilterDestinationBar when it runs,
            // so a destination assigned later through the public property is the one that gets
            // updated.
            onSortChangedListener = { sortBy ->
                refreshing = true
                this@FilterDestinationBar.destination?.sortBy = sortBy
                onSortChanged(this@FilterDestinationBar.destination)
            }
        }
        with(binding.filterButton) {
            this.fragmentManager = fragmentManager
            // The subscription option is listed only when it is available and the user has at
            // least one ongoing subscription. Every other option is always listed.
            setFilterOptions(
                ProductFilterOption.entries
                    .filter { it != ProductFilterOption.SUBSCRIPTION || (subscriptionFilterAvailable && ongoingSubscriptionIds.isNotEmpty()) }
                    .toTypedArray()
            )
            // Only the ebook and audiobook formats map back to options, so any other saved format
            // is dropped. The subscription option is added only when it is both checked and
            // available.
            selectedFilters = filtersData.formats.mapNotNull { it.toFilterOption() }.toSet() +
                listOfNotNull(ProductFilterOption.SUBSCRIPTION.takeIf { subscriptionFilterChecked && subscriptionFilterAvailable })
            selectedDuration = filtersData.durationSpan
            // An empty format list is stored as null rather than as an empty list. The
            // subscription callback runs before the general change callback.
            onFiltersChangedListener = { filters ->
                refreshing = true
                // Podcasts are audio titles: the podcast option asks for the audiobook format.
                this@FilterDestinationBar.destination?.filters?.formats = (filters.toMediaFormats() +
                    listOfNotNull(MediaFormat.AUDIOBOOK.takeIf { ProductFilterOption.PODCAST in filters })).distinct().ifEmpty { null }
                onSubscriptionFilterChanged(filters.contains(ProductFilterOption.SUBSCRIPTION))
                onFiltersChanged(this@FilterDestinationBar.destination, filters)
            }
            onDurationChangedListener = { filters ->
                refreshing = true
                onFiltersChanged(this@FilterDestinationBar.destination, filters)
            }
            updateTitle()
        }
    }

    fun isRefreshing() = refreshing

    fun hideProgress() {
        refreshing = false
    }

    /**
     * True when any filter is chosen, when the duration differs from DURATION_ALL, or when a sort
     * order other than DEFAULT is set. A null sort order counts as inactive.
     */
    fun hasActiveOptions(): Boolean =
        binding.filterButton.selectedFilters.isNotEmpty() || binding.filterButton.selectedDuration != TimeSpan.DURATION_ALL || binding.sortButton.sortBy.let { it != null && it != SortBy.DEFAULT }

    fun setKidsMode(isKidsMode: Boolean) {
        binding.filterButton.gradient = isKidsMode
        binding.sortButton.gradient = isKidsMode
    }

    private fun MediaFormat.toFilterOption(): ProductFilterOption? = when (this) {
        MediaFormat.EBOOK -> ProductFilterOption.EBOOK
        MediaFormat.AUDIOBOOK -> ProductFilterOption.AUDIOBOOK
        else -> null
    }
}
