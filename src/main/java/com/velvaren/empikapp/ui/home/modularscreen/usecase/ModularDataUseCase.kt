package com.velvaren.empikapp.ui.home.modularscreen.usecase

import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.model.home.HomeModel
import com.velvaren.empikapp.net.VelvarenServiceApi
import com.velvaren.empikapp.net.dto.home.HomeDto
import com.velvaren.empikapp.net.dto.home.HomeRequestDto
import com.velvaren.empikapp.rx.RxOptional
import com.velvaren.empikapp.ui.account.contenttype.toContentType
import com.velvaren.empikapp.ui.home.main.HomeTab
import com.velvaren.empikapp.util.IAppStatusProvider
import com.velvaren.onboarding.data.dto.OnboardingUserDataDto
import com.velvaren.onboarding.usecase.GetOnboardingDataUseCase
import io.reactivex.rxjava3.core.Maybe

/**
 * The modules of one home tab from the CMS; the main page also gets the onboarding choices and
 * the user's custom subscription rotators.
 */
class ModularDataUseCase(
    private val velvarenServiceApi: VelvarenServiceApi,
    private val userSession: UserSession,
    private val appStatusProvider: IAppStatusProvider,
    private val getOnboardingDataUseCase: GetOnboardingDataUseCase,
    private val customHomeDataUseCase: CustomHomeDataUseCase,
) {
    /**
     * Every tab's response becomes a HomeModel. A B2B tab with no sub-variant asks with an empty
     * string.
     */
    fun getHomeData(tab: HomeTab): Maybe<HomeModel> = when (tab) {
        // Both tabs share the main endpoint. The content type sent is what tells kids mode apart.
        HomeTab.ALL, HomeTab.KIDSMODE -> getMainHomeData()
        HomeTab.EBOOKS -> velvarenServiceApi.getEbooksHomeData()
        HomeTab.AUDIOBOOKS -> velvarenServiceApi.getAudiobooksHomeData()
        HomeTab.PODCASTS -> velvarenServiceApi.getPodcastsHomeData()
        HomeTab.MAGAZINES -> velvarenServiceApi.getMagazinesHomeData()
        HomeTab.SPORTCHANNEL -> velvarenServiceApi.getSportChannelHomeData()
        is HomeTab.B2B -> velvarenServiceApi.getB2BHomeData(tab.subscriptionSubVariant.orEmpty())
    }.map { HomeModel(it) }

    private fun getMainHomeData(): Maybe<HomeDto> {
        // Taken from the app's kids mode status, not from the tab that was asked for.
        val content = appStatusProvider.isKidsMode().toContentType().name
        // Without cached onboarding data the page still loads: the empty case becomes an empty
        // optional, so the request carries null data. The rotator endpoints are read only once
        // this step emits.
        return getOnboardingDataUseCase.loadCachedUserData()
            .defaultIfEmpty(RxOptional<OnboardingUserDataDto>(null))
            .flatMapMaybe { onboarding ->
                velvarenServiceApi.getMainHomeData(
                    premiumType(),
                    content,
                    HomeRequestDto(onboarding.data, customHomeDataUseCase.getSubscriptionRotatorsEndpoints())
                )
            }
    }

    /**
     * Order matters: a user who has both premium and premium free is sent as PREMIUM.
     */
    private fun premiumType() = when {
        userSession.hasOngoingPremiumSubscription() -> PREMIUM
        userSession.hasOngoingPremiumFreeSubscription() -> PREMIUM_FREE
        else -> NONE
    }

    companion object {
        /**
         * The values the main home endpoint accepts as the premium type.
         */
        private const val PREMIUM = "PREMIUM"
        private const val PREMIUM_FREE = "PREMIUM_FREE"
        private const val NONE = "NONE"
    }
}
