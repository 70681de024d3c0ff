/*
 * Binds one active filter option to a row: it sets the option's title and makes a tap pass the
 * option to the given listener. When the app status is available it also applies the filter text
 * color, background and trailing remove icon; otherwise the view's existing styling is not
 * changed.
 */
package com.velvaren.empikapp.view.filter.library

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.ItLibraryFilterBinding
import com.velvaren.empikapp.extension.setOnClickAction

class LibraryFiltersViewHolder(private val binding: ItLibraryFilterBinding) : RecyclerView.ViewHolder(binding.root) {

    fun setItem(
        filterOption: LibraryFilterOption,
        isAppStatusAvailable: Boolean,
        filterRemovedListener: (LibraryFilterOption) -> Unit
    ) {
        with(binding.filterName) {
            setText(filterOption.chipTitleResId)
            // The whole label is the tap target, not only the trailing icon.
            setOnClickAction {
                filterRemovedListener(filterOption)
            }
            if (isAppStatusAvailable) {
                setTextColor(ContextCompat.getColor(context, R.color.library_filter_text))
                setBackgroundResource(R.drawable.library_filter_background)
                // Only the end (right) drawable is set; passing 0 clears the other three.
                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.library_filter_remove_icon, 0)
            }
        }
    }
}
