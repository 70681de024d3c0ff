/*
 * Holds one subcategory's id, display name and selection flag, passing the id up to the expandable
 * base model.
 */
package com.velvaren.onboarding.data.model

import com.velvaren.onboarding.ui.onboardingStep2Categories.model.OnboardingExpandableModel

data class OnboardingSubCategoryModel(override val id: String, val name: String, override val isSelected: Boolean = false) :
    OnboardingExpandableModel(id=id) {
    override fun toString(): String {
        return "OnboardingSubCategoryModel(id=$id, name=$name, isSelected=$isSelected)"
    }
}
