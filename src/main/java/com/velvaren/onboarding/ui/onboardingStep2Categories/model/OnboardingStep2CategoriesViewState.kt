/*
 * Immutable screen state for the categories step; every list starts empty, and error stays null
 * until one is set.
 */
package com.velvaren.onboarding.ui.onboardingStep2Categories.model

import com.velvaren.empikapp.mvi.errorHandlers.Error

data class OnboardingStep2CategoriesViewState(
    val categories: List<Any> = emptyList(),
    val expandable: List<OnboardingExpandableModel> = emptyList(),
    val selectedCategories: List<Any> = emptyList(),
    val error: Error? = null,
)
