/*
 * Picks the server call for a category screen: the plain category screen type goes to the category
 * endpoint and every other screen type to the special-category endpoint, with the destination
 * wrapped in a request body in both cases.
 */
package com.velvaren.empikapp.ui.category.repository

import com.velvaren.destination.Destination
import com.velvaren.destination.DestinationRequestDto
import com.velvaren.empikapp.net.VelvarenServiceApi
import com.velvaren.empikapp.net.dto.categories.CategoryDto
import com.velvaren.empikapp.ui.category.CategoryScreenType
import io.reactivex.rxjava3.core.Maybe

/**
 * Categories go to cms/categories; special categories and recommended products are dynamic
 * searches.
 */
class CategoryRepository(
    private val velvarenServiceApi: VelvarenServiceApi,
) {
    /**
     * Any screen type other than CATEGORY_SCREEN falls into the else branch, so a new enum value
     * reaches the special-category call unless it gets its own branch.
     */
    fun getCategory(destination: Destination, screenType: CategoryScreenType): Maybe<CategoryDto> =
        when (screenType) {
            CategoryScreenType.CATEGORY_SCREEN -> velvarenServiceApi.getCategory(DestinationRequestDto(destination))
            else -> velvarenServiceApi.getSpecialCategory(DestinationRequestDto(destination))
        }

    /**
     * Takes no destination, so it sends nothing from the caller.
     */
    fun getCancelProducts(): Maybe<CategoryDto> = velvarenServiceApi.getCancelProducts()
}
