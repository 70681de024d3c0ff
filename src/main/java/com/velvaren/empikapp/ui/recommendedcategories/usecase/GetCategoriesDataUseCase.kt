/*
 * Turns the repository's recommended-category feeds into UI models. The two product feeds share
 * one private builder, which splits a DTO's modules by their module tag into banner slider tiles
 * and book product tiles. The zen-zone feed is handed to ZenZoneTilesMapper instead. Every method
 * maps inside the returned Maybe, so an empty Maybe or an error from the repository passes through
 * untouched.
 */
package com.velvaren.empikapp.ui.recommendedcategories.usecase

import com.velvaren.empikapp.net.dto.common.BookDto
import com.velvaren.empikapp.net.recommendedcategories.dto.RecommendedCategoryDto
import com.velvaren.empikapp.net.recommendedcategories.dto.RecommendedCategoryModule
import com.velvaren.empikapp.ui.recommendedcategories.model.RecommendedCategoryProductTile
import com.velvaren.empikapp.ui.recommendedcategories.model.RecommendedCategoryScreenModel
import com.velvaren.empikapp.ui.recommendedcategories.model.RecommendedCategorySliderTile
import com.velvaren.empikapp.ui.recommendedcategories.model.ZenZoneSliderTile
import com.velvaren.empikapp.ui.recommendedcategories.repositories.RecommendedCategoriesRepository
import com.velvaren.empikapp.util.getDefaultAuthor
import io.reactivex.rxjava3.core.Maybe

class GetCategoriesDataUseCase(
    private val repository: RecommendedCategoriesRepository,
) {
    fun getCategoriesData(): Maybe<RecommendedCategoryScreenModel> {
        return repository.fetchNoLimitProducts()
            .map { it.buildScreenModel() }
    }

    fun getOriginalCategoriesData(): Maybe<RecommendedCategoryScreenModel> {
        return repository.fetchOriginalProducts()
            .map { it.buildScreenModel() }
    }

    fun getZenZoneSlides(): Maybe<List<ZenZoneSliderTile>> {
        return repository.fetchZenZoneData()
            .map(ZenZoneTilesMapper)
    }

    /**
     * Modules are scanned twice, and each group keeps its source order. Modules tagged neither
     * "TOP_BANNER" nor "BOOK" are dropped, and when nothing matches, the result is an empty list.
     */
    private fun RecommendedCategoryDto.buildScreenModel(): RecommendedCategoryScreenModel {
        val tiles = modules
            .filter { it.module == "TOP_BANNER" }
            .flatMap { it.slides }
            .map { RecommendedCategorySliderTile(it.destination, it.picture) }

        val products = modules
            .filter { it.module == "BOOK" }
            .flatMap(RecommendedCategoryModule::books)
            .map { it.toProductTile() }

        return RecommendedCategoryScreenModel(tiles, products)
    }


    /**
     * Null authors fall back to getDefaultAuthor(). A list such as [A, B] becomes "A, B", while an
     * empty list gives an empty string rather than the fallback.
     */
    private fun BookDto.toProductTile(): RecommendedCategoryProductTile =
        RecommendedCategoryProductTile(
            productId,
            cover,
            title,
            authors?.joinToString() ?: getDefaultAuthor(),
            null,
            averageRating
        )
}
