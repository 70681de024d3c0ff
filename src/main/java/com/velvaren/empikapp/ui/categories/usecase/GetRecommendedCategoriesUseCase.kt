/*
 * Builds the recommended categories strip locally from string resources: three tiles in a fixed
 * order, each tied to its own destination screen.
 */
package com.velvaren.empikapp.ui.categories.usecase

import android.content.Context
import com.velvaren.empikapp.R
import com.velvaren.empikapp.ui.categories.model.CategoriesRecommendedViewModel
import com.velvaren.empikapp.ui.categories.model.CategoryDestination
import com.velvaren.empikapp.ui.categories.model.CategoryRecommendedModel
import com.velvaren.remoteconfig.IRemoteConfigProvider

/**
 * The recommended categories strip: Originals, No limit and Zen Zone.
 */
class GetRecommendedCategoriesUseCase(
    private val context: Context,
    private val remoteConfig: IRemoteConfigProvider,
) {
    /**
     * The list is the same on every call: Originals, No limit, Zen Zone, in that order.
     */
    fun execute(isPremium: Boolean): CategoriesRecommendedViewModel =
        CategoriesRecommendedViewModel(
            listOf(
                tile(R.string.recommended_category_originals, CategoryDestination.ORIGINALS),
                tile(R.string.recommended_category_no_limit, CategoryDestination.NO_LIMIT),
                tile(R.string.recommended_category_zen_zone, CategoryDestination.ZEN_ZONE),
            )
        )

    /**
     * Every tile gets no image URL, the default image background colour and black text. Only the
     * title and the destination differ between tiles.
     */
    private fun tile(title: Int, destination: CategoryDestination) =
        CategoryRecommendedModel(
            title = context.getString(title),
            imageUrl = null,
            backgroundColor = R.color.default_image_background,
            textColor = R.color.black,
            destination = destination,
        )
}
