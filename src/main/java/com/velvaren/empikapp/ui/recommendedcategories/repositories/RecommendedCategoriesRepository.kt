/*
 * Thin pass-through over VelvarenServiceApi. Each fetch method returns the service's Maybe for one
 * recommended-category feed unchanged, with no caching or mapping, so any transformation is left
 * to callers.
 */
package com.velvaren.empikapp.ui.recommendedcategories.repositories

import com.velvaren.empikapp.net.VelvarenServiceApi
import com.velvaren.empikapp.net.recommendedcategories.dto.RecommendedCategoryDto
import io.reactivex.rxjava3.core.Maybe

class RecommendedCategoriesRepository(
    private val serviceApi: VelvarenServiceApi
) {
    fun fetchNoLimitProducts(): Maybe<RecommendedCategoryDto> = serviceApi.getNoLimitProductsData()
    fun fetchOriginalProducts(): Maybe<RecommendedCategoryDto> = serviceApi.getOriginalProductsData()
    fun fetchZenZoneData(): Maybe<RecommendedCategoryDto> = serviceApi.getZenZoneData()
}
