/*
 * Retrofit endpoints for onboarding, each returning an RxJava Maybe: categories are fetched, the
 * user's choices are posted to get artists, and the final answers are posted for saving.
 */
package com.velvaren.onboarding.data.api

import com.velvaren.onboarding.data.dto.OnboardingArtistsDto
import com.velvaren.onboarding.data.dto.OnboardingCategoriesDto
import com.velvaren.onboarding.data.dto.OnboardingUserChoicesDto
import com.velvaren.onboarding.data.dto.OnboardingUserDataContainerDto

import io.reactivex.rxjava3.core.Maybe

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface OnboardingServiceApi {

    @GET("reco/onboarding/categories")
    fun getCategories(): Maybe<OnboardingCategoriesDto>

    /**
     * Uses POST so the choices travel in the request body.
     */
    @POST("reco/onboarding/artists")
    fun getArtists(@Body body: OnboardingUserChoicesDto): Maybe<OnboardingArtistsDto>

    @POST("reco/onboarding/set-data")
    fun saveOnboardingData(@Body body: OnboardingUserDataContainerDto): Maybe<Unit>
}
