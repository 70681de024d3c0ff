/*
 * Labels the button with the current sort order and opens a single-choice bottom sheet built from
 * sortOptions. A pick sets sortBy, whose setter refreshes the label, and then notifies
 * onSortChangedListener.
 */
package com.velvaren.empikapp.view.filter

import android.content.Context
import android.util.AttributeSet
import com.velvaren.destination.SortBy
import com.velvaren.empikapp.R
import com.velvaren.norlenex.design.views.bottomsheet.BottomSheetModalActionButtonType
import com.velvaren.norlenex.design.views.bottomsheet.BottomSheetModalOption
import com.velvaren.norlenex.design.views.bottomsheet.BottomSheetModalOptionType
import com.velvaren.norlenex.design.views.bottomsheet.SelectOptionBottomSheetModal

/**
 * Filter-bar button that picks the sort order of a catalogue list.
 */
class SortByButton(context: Context, attrs: AttributeSet?) : BaseFilterBarButton(context, attrs) {

    override val titleResId: Int = R.string.filters_sort_by_default_bar

    var sortOptions: List<SortBy> = SortBy.entries

    var sortBy: SortBy? = null
        set(value) {
            field = value
            updateTitle()
        }

    var onSortChangedListener: ((SortBy) -> Unit)? = null

    /**
     * With no order chosen, the label falls back to the generic sort title.
     */
    override fun getTitle(): String = context.getString(sortBy?.barTextRes ?: titleResId)

    override fun showFilterChooser() {
        // Without a fragment manager a tap does nothing.
        val manager = fragmentManager ?: return
        val options = sortOptions.map {
            // A null sortBy marks DEFAULT as the selected option in the sheet.
            BottomSheetModalOption(it.textRes, BottomSheetModalOptionType.RADIO, it == (sortBy ?: SortBy.DEFAULT))
        }
        SelectOptionBottomSheetModal.create(
            options,
            options,
            R.string.library_order_choose,
            BottomSheetModalActionButtonType.NORMAL,
            R.string.library_order,
            isGradient()
        ).apply {
            // The chosen option is mapped back to a SortBy through its text resource. If the list
            // is empty or the mapping gives null, sortBy stays as it was and no listener fires.
            onOptionsChangedListener = {
                firstOrNull()?.let { option -> SortBy.fromTextRes(option.titleResId) }?.let { chosen ->
                    sortBy = chosen
                    onSortChangedListener?.invoke(chosen)
                }
            }
        }.show(manager, "SelectOptionBottomSheet")
    }
}
