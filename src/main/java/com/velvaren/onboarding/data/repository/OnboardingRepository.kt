/*
 * Fetches onboarding content from the remote service and sends the user's answers back.
 * getCategories turns the raw response into an OnboardingModel. getArtists posts the chosen
 * content type and categories. saveOnboardingData converts a stored record into a container DTO
 * before upload. All three go through the same service API and return whatever that API produces.
 */
package com.velvaren.onboarding.data.repository

import com.velvaren.onboarding.data.api.OnboardingServiceApi
import com.velvaren.onboarding.data.database.UserDataWithListItems
import com.velvaren.onboarding.data.database.toDto
import com.velvaren.onboarding.data.dto.OnboardingUserChoicesDto
import com.velvaren.onboarding.data.dto.OnboardingUserDataContainerDto
import com.velvaren.onboarding.data.model.OnboardingModel
import com.velvaren.onboarding.ui.onboardingStep1ReadOrListen.model.OnboardingContentType

import io.reactivex.rxjava3.core.Maybe

class OnboardingRepository(
    private val onboardingServiceApi: OnboardingServiceApi,
) {

    /**
     * A null list in the response becomes an empty list. Categories without an id or name are
     * dropped by toCategoryModel, while every special category page is kept.
     */
    fun getCategories(): Maybe<OnboardingModel> =
        onboardingServiceApi.getCategories().map { response ->
            OnboardingModel(
                categories = response.categories?.mapNotNull { it.toCategoryModel() } ?: emptyList(),
                specialCategories = response.specialCategoriesPages?.map { it.toSpecialCategoryModel() }
                    ?: emptyList()
            )
        }

    fun getArtists(contentType: OnboardingContentType, selectedCategories: List<String>) =
        onboardingServiceApi.getArtists(
            OnboardingUserChoicesDto(
                contentType = contentType,
                selectedCategories
            )
        )

    fun saveOnboardingData(onboardingData: UserDataWithListItems) =
        onboardingServiceApi.saveOnboardingData(OnboardingUserDataContainerDto(onboardingData.toDto()))
}
