/*
 * Pages catalogue search results from the service. The current phrase and the count of items
 * already received are state shared by search and loadNextPage, so calls on one instance continue
 * whichever search started last.
 */
package com.velvaren.empikapp.ui.search.usecase.global

import com.velvaren.empikapp.extension.toBookModelFromDto
import com.velvaren.empikapp.net.VelvarenServiceApi
import com.velvaren.empikapp.net.dto.search.SearchRequestDto
import com.velvaren.empikapp.ui.account.contenttype.toContentType
import com.velvaren.empikapp.util.IAppStatusProvider
import io.reactivex.rxjava3.core.Maybe

/**
 * Searches the catalogue page by page: search starts a phrase, loadNextPage continues it.
 */
class GlobalSearchResultsUseCase(
    private val velvarenServiceApi: VelvarenServiceApi,
    private val appStatusProvider: IAppStatusProvider,
) {
    private var query = ""
    private var loadedCount = 0

    fun search(query: String): Maybe<GlobalSearchResults> {
        this.query = query.trim()
        loadedCount = 0
        return loadPage()
    }

    /**
     * Before any search the phrase is empty, so no request is made.
     */
    fun loadNextPage(): Maybe<GlobalSearchResults> = if (query.isEmpty()) Maybe.empty() else loadPage()

    private fun loadPage(): Maybe<GlobalSearchResults> =
        velvarenServiceApi.search(
            SearchRequestDto(query = query, start = loadedCount, limit = PAGE_SIZE),
            appStatusProvider.isKidsMode().toContentType().name
        ).map { dto ->
            val module = dto.modules?.firstOrNull()
            val pageItems = module?.books.orEmpty()
            val books = pageItems.filter { it.isValid() }.map { it.toBookModelFromDto() }
            // The offset counts every received item, including those dropped by isValid, so the
            // next start lines up with the server; it grows when the page is mapped, not when it
            // is requested.
            loadedCount += pageItems.size
            // A page is the last one when it is empty or the count has reached totalCount; a
            // missing total counts as 0, so e.g. 20 items with no total end the paging.
            GlobalSearchResults(query, books, pageItems.isEmpty() || loadedCount >= (module?.totalCount ?: 0))
        }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
