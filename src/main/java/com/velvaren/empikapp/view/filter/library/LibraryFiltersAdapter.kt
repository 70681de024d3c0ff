/*
 * Lists the active LibraryFilterOption entries with a ListAdapter, diffing them with
 * LibraryFiltersDiffCallback. Each bind reads the injected IAppStatusProvider and passes its
 * availability to the view holder for styling. A tap on an entry is forwarded to onFilterSelected.
 */
package com.velvaren.empikapp.view.filter.library

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.velvaren.empikapp.databinding.ItLibraryFilterBinding
import com.velvaren.empikapp.util.IAppStatusProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LibraryFiltersAdapter(
    private val layoutInflater: LayoutInflater
) : ListAdapter<LibraryFilterOption, LibraryFiltersViewHolder>(LibraryFiltersDiffCallback()), KoinComponent {

    var onFilterSelected: ((LibraryFilterOption) -> Unit)? = null
    /**
     * Resolved lazily by Koin on first access.
     */
    private val appStatusProvider: IAppStatusProvider by inject()

    override fun onBindViewHolder(holder: LibraryFiltersViewHolder, position: Int) {
        val item = getItem(position)
        // Availability is read at bind time, so rows keep their look until they are rebound.
        holder.setItem(item, isAppStatusAvailable()) {
            onFilterSelected?.invoke(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LibraryFiltersViewHolder {
        val binding = ItLibraryFilterBinding.inflate(layoutInflater, parent, false)
        return LibraryFiltersViewHolder(binding)
    }

    private fun isAppStatusAvailable(): Boolean =
        appStatusProvider.isAvailable
}
