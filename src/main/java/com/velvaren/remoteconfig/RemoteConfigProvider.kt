/*
 * Implements IRemoteConfigProvider on top of FirebaseRemoteConfig by tying each member to one
 * fixed remote key and one private typed reader. The readers turn the raw value into a Boolean, a
 * Long, an Int narrowed from a Long, a ColorInt with a fallback, or a String with "||" turned into
 * newlines. readObject passes readString's result to Gson through the fromJson extension. Nothing
 * is cached, so each call reads the currently active value, and any later activation shows up on
 * the next read. Fetching and activating the configuration happen outside this class.
 */
package com.velvaren.remoteconfig

import android.graphics.Color
import androidx.annotation.ColorInt
import com.velvaren.empikapp.extension.fromJson
import com.velvaren.remoteconfig.data.B2BSubscription
import com.velvaren.remoteconfig.data.B2BSubscriptions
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
import com.velvaren.remoteconfig.data.tests.TestAccountData
import com.velvaren.remoteconfig.data.tests.TestCoverImage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson

/**
 * Holds no state beyond these two dependencies, so every member does a fresh lookup.
 */
class RemoteConfigProvider(
    private val remoteConfig: FirebaseRemoteConfig,
    private val gsonParser: Gson
) : IRemoteConfigProvider {

    /**
     * An unset key reads as false, which is Firebase's static default. A string that Firebase
     * cannot read as a boolean makes asBoolean throw IllegalArgumentException, and nothing here
     * catches it.
     */
    private fun readBoolean(key: String): Boolean {
        return remoteConfig.getValue(key).asBoolean()
    }

    @ColorInt
    private fun readColor(key: String): Int {
        // Adds '#' only when the value contains none anywhere: 'ff6d00' becomes '#ff6d00', an
        // empty value becomes '#', and a name such as 'red' becomes '#red'. The last two then fail
        // to parse.
        val color = remoteConfig.getValue(key).asString()
            .let { if (!it.contains("#")) "#$it" else it }
        // NumberFormatException from non-hex digits is a subclass of IllegalArgumentException, so
        // both malformed hex and wrong lengths end in the fallback.
        return try {
            // Try to parse the color
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            // Fallback color
            Color.parseColor("#ff6d00")
        }
    }

    /**
     * toInt keeps only the low 32 bits, so 4294967297 reads as 1 and 2147483648 reads as
     * -2147483648; an unset key reads as 0.
     */
    private fun readInt(key: String): Int {
        return remoteConfig.getValue(key).asLong().toInt()
    }

    /**
     * The JSON passes through readString first, so every '||' in it, even inside a JSON string
     * value, is replaced before Gson sees it. What a blank or malformed value yields is up to
     * fromJson.
     */
    private fun <T> readObject(key: String, clazz: Class<T>): T? {
        return readString(key).fromJson(gsonParser, clazz)
    }

    /**
     * Unset keys read as 0. asLong throws IllegalArgumentException for a value that is not a
     * number, and nothing here catches it.
     */
    private fun readLong(key: String): Long {
        return remoteConfig.getValue(key).asLong()
    }

    // "||" in remote values stands for a line break
    private fun readString(key: String): String {
        // Replacement runs left to right without overlap: '|||' becomes a newline followed by '|',
        // and '||||' becomes two newlines.
        return remoteConfig.getValue(key).asString().replace("||", "\n")
    }
    /**
     * The return type is inferred from readObject as UpsellHomeBanners?.
     */
    override fun getUpsellHomeBanners() = readObject("upsellHomeBanners", UpsellHomeBanners::class.java)

    override val defaultFeedbackEmail: String
        get() = readString("defaultFeedbackEmail")

    override fun getAudiobookSynchronizationTimeIntervalInSeconds(): Int {
        return readInt("audiobookSynchronizationTimeIntervalInSeconds")
    }

    override fun getRecommenderEventsInterval(): Long {
        return readLong("recommenderEventsInterval")
    }

    override fun getRecommenderEventsMaxPackage(): Long {
        return readLong("recommenderEventsMaxPackage")
    }

    override fun isRecommenderEvents(): Boolean {
        return readBoolean("recommenderEvents")
    }

    override fun isSmartLockEnabled(): Boolean {
        return readBoolean("smartLockEnabled")
    }

    override fun getDowngradePremiumPopUp(): DowngradePremiumPopUp? {
        return readObject("downgradePremiumPopUp", DowngradePremiumPopUp::class.java)
    }

    override fun getShowLicenseEndBeforeDays(): Int {
        return readInt("showLicenseEndBeforeDays")
    }

    override val accountSettingsSynchronisationTitle: String
        get() = readString("accountSettingsSynchronisationTitle")

    override val seriesBookMissingFeedbackEmail: String
        get() = readString("seriesBookMissingFeedbackEmail")

    override val accountSettingsSubmitFeedback: String
        get() = readString("accountSettingsSubmitFeedback")

    override val accountSettingsSubmitFeedbackEmail: String
        get() = readString("accountSettingsSubmitFeedbackEmail")

    override val accountSettingsSubmitFeedbackEmailSubject: String
        get() = readString("accountSettingsSubmitFeedbackEmailSubject")

    override val accountSettingsSyncTrueDialogMessage: String
        get() = readString("accountSettingsSyncTrueDialogMessage")

    override val accountSettingsSyncFalseDialogMessage: String
        get() = readString("accountSettingsSyncFalseDialogMessage")

    override fun getCategoriesBannerConfig(): CategoriesBannerConfig? {
        return readObject("categoriesBannerConfig", CategoriesBannerConfig::class.java)
    }

    override fun getBestAudioConfig(): BestAudioConfig? {
        return readObject("bestAudioConfig", BestAudioConfig::class.java)
    }

    override val loginButton: String
        get() = readString("loginButton")

    override val tabBarHome: String
        get() = readString("tabBarHome")

    override val tabBarSearch: String
        get() = readString("tabBarSearch")

    override val tabBarLibrary: String
        get() = readString("tabBarLibrary")

    override val tabBarAccount: String
        get() = readString("tabBarAccount")

    override val searchbarPlaceholder: String
        get() = readString("searchbarPlaceholder")

    override fun getStorylyConfig(): StorylyConfig? {
        return readObject("storyly", StorylyConfig::class.java)
    }

    override fun getSubscriptionBuyEbook(): String = readString("subscriptionBuyEbook")

    override fun getSubscriptionBuyAudiobook(): String = readString("subscriptionBuyAudiobook")

    override val isAdsEnabled: Boolean
        get() = readBoolean("adsEnabled")

    override fun getOnboardingConfig(): OnboardingConfig? {
        return readObject("onboardingConfig", OnboardingConfig::class.java)
    }

    override val storylyIdConfig: String
        get() = readString("storylyIdConfig")

    override val branchIdConfig: String
        get() = readString("branchIdConfig")

    override val pspdfkitIdConfig: String
        get() = readString("pspdfkitIdConfig")

    override fun getConnectionQualityMonitorConfig(): ConnectionQualityMonitorConfig? {
        return readObject("connectionQualityMonitor", ConnectionQualityMonitorConfig::class.java)
    }

    override fun getLimitedSubscriptionConfig(): LimitedSubscriptionConfig? {
        return readObject("limitedSubscription", LimitedSubscriptionConfig::class.java)
    }

    /**
     * Because this is a computed property, each access re-reads and re-parses the JSON, so two
     * reads can return different objects.
     */
    override val wakelockConfiguration: WakelockConfiguration?
        get() = readObject("wakelockConfiguration", WakelockConfiguration::class.java)

    override fun isPodcastsViewpagerScreen(): Boolean {
        return readBoolean("podcastsViewpagerScreen")
    }

    override fun isYearSummary2024Enabled(): Boolean {
        return readBoolean("yearSummary2024Enabled")
    }

    /**
     * The remote JSON is a wrapper object around the list. A null from readObject and a null list
     * inside it both give an empty list.
     */
    override val b2bSubscriptionList: List<B2BSubscription>
        get() = readObject("b2bSubscriptions", B2BSubscriptions::class.java)?.b2bSubscriptions.orEmpty()
    override val audiobookAvailable: String
        get() = readString("audiobookAvailable")
    override val ebookAvailable: String
        get() = readString("ebookAvailable")
    /**
     * The remote key ends in uppercase 'URL' while the property uses 'Url'. Keys are matched
     * exactly, so the spelling here must follow the remote side.
     */
    override val voucherLandingPageUrl: String
        get() = readString("voucherLandingPageURL")

    /**
     * Both button colours share readColor's '#' prefixing and the same fixed fallback, so a bad
     * value for one does not affect the other.
     */
    override fun getSubscriptionButtonColorEbook(): Int = readColor("subscriptionButtonColorEbook")

    override fun getSubscriptionButtonColorAudiobook(): Int = readColor("subscriptionButtonColorAudiobook")

    override fun getTestCoverImage(): TestCoverImage? {
        return readObject("testCoverImage", TestCoverImage::class.java)
    }

    override fun getContinueConfig(): ContinueConfig? {
        return readObject("continueConfig", ContinueConfig::class.java)
    }

    override fun getGoogleInAppUpdateConfig(): GoogleInAppUpdateConfig? {
        return readObject("googleInAppUpdate", GoogleInAppUpdateConfig::class.java)
    }

    override fun getRecommendedCategories(): RecommendedCategoriesConfig? {
        return readObject("recommendedCategories", RecommendedCategoriesConfig::class.java)
    }

    override val voucherLandingText: String
        get() = readString("voucherLandingText")

    /**
     * Uses the same wrapper-and-orEmpty pattern as b2bSubscriptionList: a null at either level
     * yields an empty list and never null.
     */
    override fun getTestAccounts(): List<TestAccount> {
        return readObject("testAccounts", TestAccountData::class.java)?.accounts.orEmpty()
    }

    override fun isMagazinesViewpagerScreen(): Boolean {
        return readBoolean("magazinesViewpagerScreen")
    }

    override val regulationsUrl: String
        get() = readString("regulationsURL")

    /**
     * This is the only snake_case key in this class; a key that matches nothing, either remotely
     * or as a default, reads as an empty string.
     */
    override val unavailableSubscriptionInfoText: String
        get() = readString("unavailable_subscription_info_text")

    override val voucherPremiumUrl: String
        get() = readString("voucherPremiumURL")

    override val voucherPremiumText: String
        get() = readString("voucherPremiumText")

    override fun getIdleUserConfig(): IdleUserConfig? {
        return readObject("idleUserConfig", IdleUserConfig::class.java)
    }

    override val mainScreenTabNames: MainScreenTabsData?
        get() = readObject("mainScreenTabNames", MainScreenTabsData::class.java)

    /**
     * The non-null contract is kept by substituting CustomSplashScreenConfig.default whenever
     * readObject returns null.
     */
    override fun getCustomSplashScreenConfig(): CustomSplashScreenConfig {
        return readObject("customSplashScreen", CustomSplashScreenConfig::class.java) ?: CustomSplashScreenConfig.default
    }

    override fun isSportChannelViewpagerScreen(): Boolean {
        return readBoolean("sportChannelViewpagerScreen")
    }

    override fun getCustomSubscriptionHomeRotators(): CustomSubscriptionHomeRotatorsConfig? {
        return readObject("customSubscriptionHomeRotators", CustomSubscriptionHomeRotatorsConfig::class.java)
    }

    /**
     * Does the same narrowing as readInt, written out: the Long is cut to its low 32 bits.
     */
    override val volumeGainValue: Int
        get() = readLong("volumeGainValue").toInt()

    override val landingPageConfig: LandingPageRemoteConfig?
        get() = readObject("landingPageConfig", LandingPageRemoteConfig::class.java)

    override val googlePlayBillingConfig: GooglePlayBillingConfig?
        get() = readObject("googlePlayBillingConfig", GooglePlayBillingConfig::class.java)

    override fun getMemberGetMember(): MemberGetMember? {
        return readObject("memberGetMember", MemberGetMember::class.java)
    }
}
