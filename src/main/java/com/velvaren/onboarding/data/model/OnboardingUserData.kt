/*
 * Collects a user's onboarding answers: the content type, the chosen categories, favorites grouped
 * by key, the special categories and the import-data agreement flag.
 */
package com.velvaren.onboarding.data.model

import com.velvaren.onboarding.ui.onboardingStep1ReadOrListen.model.OnboardingContentType

data class OnboardingUserData(
    val contentType: OnboardingContentType = OnboardingContentType.MIX,
    val selectedCategories: List<String> = listOf(),
    val selectedFavorites: MutableMap<String, List<String>> = LinkedHashMap(),
    val selectedSpecialCategories: List<String> = listOf(),
    val importDataAgreement: Boolean = false
) {
    override fun toString(): String {
        return "OnboardingUserData(contentType=$contentType, selectedCategories=$selectedCategories, selectedFavorites=$selectedFavorites, selectedSpecialCategories=$selectedSpecialCategories, importDataAgreement=$importDataAgreement)"
    }
}
