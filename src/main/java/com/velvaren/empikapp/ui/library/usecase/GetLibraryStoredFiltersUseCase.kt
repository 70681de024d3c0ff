/*
 * Saves the library filter chips, filter options and sorting as enum ordinals through
 * LibraryFiltersStoreManager, and turns them back into enums on read. getStoredFilters maps each
 * stored integer back through that enum's entries. Each setter wraps its save in a Completable
 * that completes once the save is done. Nothing is read or written until the returned source is
 * subscribed.
 */
package com.velvaren.empikapp.ui.library.usecase

import com.velvaren.empikapp.ui.library.data.LibraryFiltersStoreManager
import com.velvaren.empikapp.view.filter.library.LibraryFilterChip
import com.velvaren.empikapp.view.filter.library.LibraryFilterOption
import com.velvaren.empikapp.view.filter.library.LibraryFiltersData
import com.velvaren.empikapp.view.filter.library.sorting.LibrarySortingOption
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Maybe

class GetLibraryStoredFiltersUseCase(
    private val libraryFiltersStoreManager: LibraryFiltersStoreManager,
) {

    /**
     * Gives a writer bound to this emitter that saves each chip as its ordinal, then completes.
     * For example, the third chip in enum order is stored as 2.
     */
    private val CompletableEmitter.writeFilterChips: (List<LibraryFilterChip>) -> Unit
        get() = { chips ->
            libraryFiltersStoreManager.saveChips(chips.map(LibraryFilterChip::ordinal))
            onComplete()
        }

    private val CompletableEmitter.writeFilterOptions: (List<LibraryFilterOption>) -> Unit
        get() = { options ->
            libraryFiltersStoreManager.saveOptions(options.map(LibraryFilterOption::ordinal))
            onComplete()
        }

    private val CompletableEmitter.writeSortingOption: (LibrarySortingOption) -> Unit
        get() = { sorting ->
            libraryFiltersStoreManager.saveSorting(sorting.ordinal)
            onComplete()
        }

    fun getStoredFilters(): Maybe<LibraryFiltersData> {
        // defer runs the reads again on every subscription, so each subscriber sees the values
        // stored at that moment rather than when this method was called.
        return Maybe.defer {
            // Stored ordinals index straight into entries, so a value outside the enum's range
            // fails the Maybe. A missing sorting value falls back to DEFAULT, so on success a
            // value is always emitted.
            Maybe.just(
                LibraryFiltersData(
                    chips = libraryFiltersStoreManager.storedChips().map { LibraryFilterChip.entries[it] },
                    filters = libraryFiltersStoreManager.storedOptions().map { LibraryFilterOption.entries[it] },
                    sorting = libraryFiltersStoreManager.storedSorting()
                        ?.let { LibrarySortingOption.entries[it] }
                        ?: LibrarySortingOption.DEFAULT,
                )
            )
        }
    }

    /**
     * create runs its block once per subscriber, so each subscription saves the chips again.
     */
    fun setFilterChips(chips: List<LibraryFilterChip>): Completable = Completable.create {
        it.writeFilterChips(chips)
    }

    fun setFilterOptions(libraryFilterOptions: List<LibraryFilterOption>): Completable =
        Completable.create {
            it.writeFilterOptions(libraryFilterOptions)
        }

    fun setSortingOption(librarySortingOption: LibrarySortingOption): Completable =
        Completable.create {
            it.writeSortingOption(librarySortingOption)
        }

}
