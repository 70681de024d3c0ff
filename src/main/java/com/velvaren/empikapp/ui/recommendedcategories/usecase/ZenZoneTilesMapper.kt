/*
 * Stateless Rx Function that maps the zen-zone feed DTO into slider tiles for
 * GetCategoriesDataUseCase.
 */
package com.velvaren.empikapp.ui.recommendedcategories.usecase

import com.velvaren.empikapp.net.recommendedcategories.dto.RecommendedCategoryDto
import com.velvaren.empikapp.ui.recommendedcategories.model.ZenZoneSliderTile
import io.reactivex.rxjava3.functions.Function

object ZenZoneTilesMapper : Function<RecommendedCategoryDto, List<ZenZoneSliderTile>> {
    override fun apply(zenZoneDto: RecommendedCategoryDto): List<ZenZoneSliderTile> {
        return zenZoneDto.toZenZoneTiles()
    }

    private fun RecommendedCategoryDto.toZenZoneTiles(): List<ZenZoneSliderTile> {
        // Reads only the first module's slides. No modules or null slides give an empty list, and
        // a tile's count is null when its destination has no product ids.
        return modules.firstOrNull()?.slides?.map {
            ZenZoneSliderTile(
                it.destination,
                it.picture,
                it.destination?.filters?.productIds?.size
            )
        }.orEmpty()
    }
}
