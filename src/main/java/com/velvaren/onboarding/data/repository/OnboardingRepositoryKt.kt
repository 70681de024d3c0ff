/*
 * Maps service DTOs to the onboarding models used by the repository. A category or subcategory
 * missing its id or name maps to null, so callers filter those out with mapNotNull. Special
 * category pages and their items are always mapped.
 */
package com.velvaren.onboarding.data.repository

import com.velvaren.onboarding.data.dto.OnboardingCategoryDto
import com.velvaren.onboarding.data.dto.OnboardingSubcategoryDto
import com.velvaren.onboarding.data.dto.SpecialCategoryDto
import com.velvaren.onboarding.data.dto.SpecialCategoryItemDto
import com.velvaren.onboarding.data.model.OnboardingCategoryModel
import com.velvaren.onboarding.data.model.OnboardingSubCategoryModel
import com.velvaren.onboarding.data.model.SpecialCategoryItemModel
import com.velvaren.onboarding.data.model.SpecialCategoryModel

fun OnboardingCategoryDto.toCategoryModel(): OnboardingCategoryModel? {
    val id = this.id ?: return null
    val name = this.name ?: return null
    // A null subcategory list gives an empty one. For example, three subcategories where one has
    // no name yield two models.
    val subCategories = this.subCategories?.mapNotNull { it.toSubCategoryModel() } ?: emptyList()
    return OnboardingCategoryModel(id, name = name, subCategories = subCategories, imageUrl = this.url)
}

fun OnboardingSubcategoryDto.toSubCategoryModel(): OnboardingSubCategoryModel? {
    return if (this.id != null && this.name != null) {
        OnboardingSubCategoryModel(this.id, this.name)
    } else null
}

fun SpecialCategoryDto.toSpecialCategoryModel(): SpecialCategoryModel {
    return SpecialCategoryModel(
        this.pageTitle,
        this.categories?.map { it.toSpecialCategoryItemModel() } ?: emptyList()
    )
}

/**
 * Arguments are passed by position, so the DTO's url becomes the model's icon.
 */
fun SpecialCategoryItemDto.toSpecialCategoryItemModel(): SpecialCategoryItemModel {
    return SpecialCategoryItemModel(
        this.id,
        this.name,
        this.url
    )
}
