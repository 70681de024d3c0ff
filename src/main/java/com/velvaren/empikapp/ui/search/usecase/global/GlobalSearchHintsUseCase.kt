package com.velvaren.empikapp.ui.search.usecase.global

import com.velvaren.empikapp.net.VelvarenServiceApi
import io.reactivex.rxjava3.core.Maybe

/**
 * Titles and authors starting with (or containing) what the user typed.
 */
class GlobalSearchHintsUseCase(
    private val velvarenServiceApi: VelvarenServiceApi,
) {
    /**
     * The query is trimmed before the request. The reply's hints are passed on as they come.
     */
    fun getHints(query: String): Maybe<List<String>> = velvarenServiceApi.autocomplete(query.trim()).map { it.hints }
}
