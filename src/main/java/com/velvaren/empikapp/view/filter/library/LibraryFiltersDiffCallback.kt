/*
 * Tells DiffUtil that chips match only when they are the same enum constant, for both identity and
 * content.
 */
package com.velvaren.empikapp.view.filter.library

import androidx.recyclerview.widget.DiffUtil

class LibraryFiltersDiffCallback : DiffUtil.ItemCallback<LibraryFilterOption>() {
    override fun areItemsTheSame(oldItem: LibraryFilterOption, newItem: LibraryFilterOption) = oldItem == newItem

    override fun areContentsTheSame(oldItem: LibraryFilterOption, newItem: LibraryFilterOption) = oldItem == newItem
}
