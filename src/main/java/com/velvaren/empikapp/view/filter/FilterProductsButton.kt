/*
 * Keeps a product filter selection and a duration for a filter-bar button, and opens a checkbox
 * bottom sheet modal to edit them. showFilterChooser builds the options from the current selection
 * and sends the modal's option and duration callbacks into applyFilterOptions and applyDuration.
 * Each of those updates state, notifies the outer listeners and refreshes the title. The modal's
 * duration-enable callback is stored and fed by notifyStateChanged after filter changes and once
 * the modal is ready.
 */
package com.velvaren.empikapp.view.filter

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import com.velvaren.empikapp.R
import com.velvaren.empikapp.enums.ProductFilterOption
import com.velvaren.empikapp.enums.TimeSpan
import com.velvaren.norlenex.design.views.bottomsheet.BottomSheetModalActionButtonType
import com.velvaren.norlenex.design.views.bottomsheet.BottomSheetModalOption
import com.velvaren.norlenex.design.views.bottomsheet.BottomSheetModalOptionType
import com.velvaren.norlenex.design.views.bottomsheet.SelectOptionBottomSheetModal

@StabilityInferred(parameters = 0)
class FilterProductsButton(context: Context, attrs: AttributeSet) : BaseFilterBarButton(context, attrs) {
    var onFiltersChangedListener: ((Set<ProductFilterOption>) -> Unit)? = null
    var onDurationChangedListener: ((Set<ProductFilterOption>) -> Unit)? = null
    var selectedDuration: TimeSpan = TimeSpan.DURATION_ALL
    /**
     * Replaced as a whole by applyFilterOptions, never mutated in place.
     */
    var selectedFilters: Set<ProductFilterOption> = mutableSetOf()
    /**
     * When null, every ProductFilterOption entry is offered.
     */
    private var filterOptions: Array<ProductFilterOption>? = null
    override val titleResId: Int = R.string.h3
    private val titleWithCountResId = R.string.i3
    /**
     * Assigned only in showFilterChooser, so until the chooser opens notifyStateChanged does
     * nothing.
     */
    private var stateChangedListener: ((Boolean) -> Unit)? = null

    private fun notifyStateChanged() {
        stateChangedListener?.apply {
            // Duration is enabled when AUDIOBOOK or PODCAST is selected, when nothing is selected,
            // or when SUBSCRIPTION is the only selection. SUBSCRIPTION together with any option
            // other than AUDIOBOOK or PODCAST gives false.
            val enabled =
                selectedFilters.contains(ProductFilterOption.AUDIOBOOK) ||
                        selectedFilters.contains(ProductFilterOption.PODCAST) ||
                        selectedFilters.isEmpty() ||
                        (selectedFilters.size == 1 && selectedFilters.first() == ProductFilterOption.SUBSCRIPTION)

            invoke(enabled)
        }
    }

    private fun applyDuration(duration: TimeSpan, fromUser: Boolean) {
        selectedDuration = duration
        if (fromUser) {
            // Only user-driven duration changes notify, and the listener receives the current
            // filter set rather than the duration.
            onDurationChangedListener?.invoke(selectedFilters)
        }
        updateTitle()
    }

    private fun applyFilterOptions(options: List<BottomSheetModalOption>) {
        // Options whose titleResId maps to no ProductFilterOption are dropped, and the Set
        // collapses duplicates.
        selectedFilters = options.mapNotNull { ProductFilterOption.fromNameResId(it.titleResId) }.toSet()
        notifyStateChanged()
        onFiltersChangedListener?.invoke(selectedFilters)
        updateTitle()
    }

    private fun updateOptionCheckStates() {
        optionsMap.let { map ->
            for ((k, option) in map) {
                option.isChecked = selectedFilters.contains(k)
            }
        }
    }

    // Rebuilt on every access so it reflects the current filter options and selection
    private val optionsMap: Map<ProductFilterOption, BottomSheetModalOption>
        get() = (filterOptions ?: ProductFilterOption.entries.toTypedArray()).associateBy({ it }, {
            BottomSheetModalOption(
                it.filterOptionNameResId,
                BottomSheetModalOptionType.CHECKBOX,
                selectedFilters.contains(it),
                it.disabled
            )
        })

    /**
     * For example, two selected filters plus a duration other than DURATION_ALL formats the count
     * as "3".
     */
    override fun getTitle() = if (selectedFilters.isEmpty() && selectedDuration == TimeSpan.DURATION_ALL) {
        context.getString(titleResId)
    } else {
        context.getString(
            titleWithCountResId,
            ((selectedFilters.size) + (if (selectedDuration != TimeSpan.DURATION_ALL) 1 else 0)).toString()
        )
    }

    override fun showFilterChooser() {
        updateOptionCheckStates()

        // show bottom sheet modal
        fragmentManager?.apply {
            // With a null fragmentManager no modal is shown and the listeners stay unchanged.
            val modal = SelectOptionBottomSheetModal.create(
                optionsMap.values.toList(),
                emptyList(),
                R.string.B1,
                BottomSheetModalActionButtonType.NORMAL,
                R.string.f3,
                isGradient(),
                true
            )
            modal.onOptionsChangedListener = {
                applyFilterOptions(this)
            }
            modal.setOnDismissCallback {
                onFilterChooserDismissed()
            }
            modal.selectedDuration = selectedDuration
            modal.onDurationChangedListener = { duration, fromUser ->
                applyDuration(duration, fromUser)
            }
            stateChangedListener = modal.onDurationFilterEnabled
            // Pushes the current enabled state once the modal is ready to apply it.
            modal.setOnReadyCallback {
                notifyStateChanged()
            }
            modal.show(
                this,
                "SelectOptionBottomSheet"
            )
        }
    }

    // api
    fun setFilterOptions(options: Array<ProductFilterOption>?) {
        // Takes effect the next time the chooser opens, since optionsMap reads filterOptions on
        // every access.
        this.filterOptions = options
    }

    fun getFilterOptions(): Array<ProductFilterOption>? {
        return filterOptions
    }
}
