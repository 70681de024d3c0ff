/*
 * Declares the read-only view of remotely configured values that the app uses: feature flags,
 * intervals, UI texts, colours and JSON-backed config objects. Nullable object members leave
 * callers to handle a missing or unusable value, while text members always return a string.
 * RemoteConfigProvider implements every member by reading one remote key per call, so each read
 * reflects the currently active configuration and not a stored copy.
 */
package com.velvaren.remoteconfig

import com.velvaren.remoteconfig.data.B2BSubscription
import com.velvaren.remoteconfig.data.BestAudioConfig
import com.velvaren.remoteconfig.data.CategoriesBannerConfig
import com.velvaren.remoteconfig.data.ConnectionQualityMonitorConfig
import com.velvaren.remoteconfig.data.ContinueConfig
import com.velvaren.remoteconfig.data.CustomSplashScreenConfig
import com.velvaren.remoteconfig.data.CustomSubscriptionHomeRotatorsConfig
import com.velvaren.remoteconfig.data.DowngradePremiumPopUp
import com.velvaren.remoteconfig.data.GoogleInAppUpdateConfig
import com.velvaren.remoteconfig.data.GooglePlayBillingConfig
import com.velvaren.remoteconfig.data.IdleUserConfig
import com.velvaren.remoteconfig.data.LandingPageRemoteConfig
import com.velvaren.remoteconfig.data.LimitedSubscriptionConfig
import com.velvaren.remoteconfig.data.MainScreenTabsData
import com.velvaren.remoteconfig.data.MemberGetMember
import com.velvaren.remoteconfig.data.OnboardingConfig
import com.velvaren.remoteconfig.data.RecommendedCategoriesConfig
import com.velvaren.remoteconfig.data.StorylyConfig
import com.velvaren.remoteconfig.data.UpsellHomeBanners
import com.velvaren.remoteconfig.data.WakelockConfiguration
import com.velvaren.remoteconfig.data.tests.TestAccount
import com.velvaren.remoteconfig.data.tests.TestCoverImage

/**
 * Every member is a read with no arguments, and in RemoteConfigProvider none of them writes or
 * fetches, so calls can be repeated freely.
 */
interface IRemoteConfigProvider {
    val audiobookAvailable: String
    val ebookAvailable: String
    /**
     * Both recommender values are raw Longs with no unit or range enforced, and an unset key gives
     * 0.
     */
    fun getRecommenderEventsInterval(): Long
    fun getRecommenderEventsMaxPackage(): Long
    fun isRecommenderEvents(): Boolean
    fun isSmartLockEnabled(): Boolean
    fun getDowngradePremiumPopUp(): DowngradePremiumPopUp?

    val defaultFeedbackEmail: String

    /**
     * These account-settings texts, like every String member here, come back with '||' already
     * turned into line breaks.
     */
    val accountSettingsSynchronisationTitle: String
    val accountSettingsSubmitFeedback: String
    val accountSettingsSubmitFeedbackEmail: String
    val accountSettingsSubmitFeedbackEmailSubject: String
    val accountSettingsSyncTrueDialogMessage: String
    val accountSettingsSyncFalseDialogMessage: String
    val seriesBookMissingFeedbackEmail: String

    fun getShowLicenseEndBeforeDays(): Int
    fun getCategoriesBannerConfig(): CategoriesBannerConfig?
    fun getBestAudioConfig(): BestAudioConfig?
    val loginButton: String
    val tabBarHome: String
    val tabBarSearch: String
    val tabBarLibrary: String
    val tabBarAccount: String
    val searchbarPlaceholder: String
    fun getSubscriptionBuyEbook(): String
    fun getSubscriptionBuyAudiobook(): String
    /**
     * Returns a ColorInt ready for views; if the remote value cannot be parsed, the provider
     * returns its fixed fallback colour and does not raise an error.
     */
    fun getSubscriptionButtonColorEbook(): Int
    fun getSubscriptionButtonColorAudiobook(): Int
    fun getUpsellHomeBanners(): UpsellHomeBanners?
    fun getStorylyConfig(): StorylyConfig?
    fun getOnboardingConfig(): OnboardingConfig?
    val storylyIdConfig: String
    /**
     * These identifiers are returned as plain strings with no format check.
     */
    val branchIdConfig: String
    val pspdfkitIdConfig: String
    fun getConnectionQualityMonitorConfig(): ConnectionQualityMonitorConfig?
    fun getLimitedSubscriptionConfig(): LimitedSubscriptionConfig?
    val wakelockConfiguration: WakelockConfiguration?
    fun getAudiobookSynchronizationTimeIntervalInSeconds(): Int
    fun isMagazinesViewpagerScreen(): Boolean
    fun isPodcastsViewpagerScreen(): Boolean
    fun isSportChannelViewpagerScreen(): Boolean
    fun isYearSummary2024Enabled(): Boolean
    fun getTestCoverImage(): TestCoverImage?
    val unavailableSubscriptionInfoText: String
    fun getIdleUserConfig(): IdleUserConfig?
    val mainScreenTabNames: MainScreenTabsData?
    fun getCustomSplashScreenConfig(): CustomSplashScreenConfig
    val volumeGainValue: Int
    fun getContinueConfig(): ContinueConfig?
    fun getCustomSubscriptionHomeRotators(): CustomSubscriptionHomeRotatorsConfig?
    val landingPageConfig: LandingPageRemoteConfig?
    fun getGoogleInAppUpdateConfig(): GoogleInAppUpdateConfig?
    fun getRecommendedCategories(): RecommendedCategoriesConfig?
    fun getTestAccounts(): List<TestAccount>
    val googlePlayBillingConfig: GooglePlayBillingConfig?
    fun getMemberGetMember(): MemberGetMember?
    val isAdsEnabled: Boolean
    val regulationsUrl: String
    val b2bSubscriptionList: List<B2BSubscription>
    val voucherLandingPageUrl: String
    val voucherLandingText: String
    val voucherPremiumUrl: String
    val voucherPremiumText: String
}
