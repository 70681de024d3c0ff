/*
 * Describes a category that can be expanded and selected, with its subcategories and an optional
 * image URL; the id is also passed to the OnboardingExpandableModel base.
 */
package com.velvaren.onboarding.data.model

import com.velvaren.onboarding.ui.onboardingStep2Categories.model.OnboardingExpandableModel

data class OnboardingCategoryModel(
    override val id: String,
    override val isExpanded: Boolean = false,
    override val isSelected: Boolean = false,
    val name: String,
    val subCategories: List<OnboardingSubCategoryModel>,
    val imageUrl: String?
) : OnboardingExpandableModel(id)
