/*
 * Implements IRemoteConfigProvider by reading each value from Firebase Remote Config through a
 * small set of private typed readers, keyed by the string constants in the companion object. No
 * value is cached: every property access calls remoteConfig.getValue again, and each JSON-backed
 * property parses its text into a new object with the injected Gson every time. Text values pass
 * through getStringValue, which turns "||" into line breaks, and JSON values inherit that
 * replacement because getJsonValue reads through getStringValue. Colors are read raw and fall back
 * to a fixed color when unparsable. The class holds no state of its own beyond the two injected
 * collaborators.
 */
package com.velvaren.empikapp.remoteconfig

import android.graphics.Color
import androidx.annotation.ColorInt
import com.velvaren.empikapp.extension.fromJson
import com.velvaren.empikapp.remoteconfig.data.AccountFaq
import com.velvaren.empikapp.remoteconfig.data.B2BSubscription
import com.velvaren.empikapp.remoteconfig.data.B2BSubscriptions
import com.velvaren.empikapp.remoteconfig.data.ContinueConfig
import com.velvaren.empikapp.remoteconfig.data.DowngradePremiumPopUp
import com.velvaren.empikapp.remoteconfig.data.GoogleInAppUpdateConfig
import com.velvaren.empikapp.remoteconfig.data.MainScreenTabsData
import com.velvaren.empikapp.remoteconfig.data.MemberGetMember
import com.velvaren.empikapp.remoteconfig.data.OnboardingText
import com.velvaren.empikapp.remoteconfig.data.OnboardingTexts
import com.velvaren.empikapp.remoteconfig.data.PremiumSubscriptionProlongInvitationValue
import com.velvaren.empikapp.remoteconfig.data.StorylyConfig
import com.velvaren.empikapp.remoteconfig.data.TestAccount
import com.velvaren.empikapp.remoteconfig.data.TestAccountData
import com.velvaren.empikapp.remoteconfig.data.UpsellHomeBanners
import com.velvaren.empikapp.remoteconfig.data.UpsellPremiumFreeSubscription
import com.velvaren.empikapp.remoteconfig.data.UpsellPremiumSubscription
import com.velvaren.empikapp.remoteconfig.data.YearSummaryRemoteConfigData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson

/**
 * Both collaborators are injected, and this class never fetches or activates config itself; it
 * only reads the values the FirebaseRemoteConfig instance currently holds.
 */
class RemoteConfigProvider(
    private val remoteConfig: FirebaseRemoteConfig,
    private val gsonParser: Gson
) : IRemoteConfigProvider {

    /**
     * The JSON holds a wrapper object whose b2bSubscriptions list is unwrapped here. A null parse
     * result and a null list both become an empty list through orEmpty.
     */
    override val b2bSubscriptionList: List<B2BSubscription>
        get() = getJsonValue(REMOTE_CONFIG_B2B_SUBSCRIPTIONS, B2BSubscriptions::class.java)
            ?.b2bSubscriptions
            .orEmpty()

    override val subscriptionLandingPageUrl: String
        get() = getStringValue(REMOTE_CONFIG_SUBSCRIPTION_LANDING_PAGE_URL)

    override val audiobookAvailable: String
        get() = getStringValue(REMOTE_CONFIG_AUDIOBOOK_AVAILABLE)

    override val subscriptionBuyEbook: String
        get() = getStringValue(REMOTE_CONFIG_SUBSCRIPTION_BUY_EBOOK)

    override val isPodcastsViewpagerScreen: Boolean
        get() = getBooleanValue(REMOTE_CONFIG_PODCASTS_SCREEN)

    override val onboardingLogIn: String
        get() = getStringValue(REMOTE_CONFIG_ONBOARDING_LOG_IN)

    /**
     * Nullable: returns whatever fromJson yields for the text, so callers must handle null. The
     * same holds for every other getJsonValue-backed property.
     */
    override val premiumInvitation: PremiumSubscriptionProlongInvitationValue?
        get() = getJsonValue(REMOTE_CONFIG_PREMIUM_INVITATION, PremiumSubscriptionProlongInvitationValue::class.java)

    override val tabBarSearch: String
        get() = getStringValue(REMOTE_CONFIG_TAB_BAR_SEARCH)

    /**
     * Read as a long and narrowed with toInt, which keeps only the low 32 bits: a stored
     * 4294967297 becomes 1.
     */
    override val volumeGainValue: Int
        get() = getIntValue(REMOTE_CONFIG_VOLUME_GAIN_VALUE)

    override val searchbarPlaceholder: String
        get() = getStringValue(REMOTE_CONFIG_SEARCHBAR_PLACEHOLDER)

    override val googleInAppUpdate: GoogleInAppUpdateConfig?
        get() = getJsonValue(REMOTE_CONFIG_GOOGLE_IN_APP_UPDATE, GoogleInAppUpdateConfig::class.java)

    override val upsellHomeBanners: UpsellHomeBanners?
        get() = getJsonValue(REMOTE_CONFIG_UPSELL_HOME_BANNERS, UpsellHomeBanners::class.java)

    /**
     * Same unwrap pattern as b2bSubscriptionList: the accounts field of TestAccountData, or an
     * empty list.
     */
    override val testAccounts: List<TestAccount>
        get() = getJsonValue(REMOTE_CONFIG_TEST_ACCOUNTS, TestAccountData::class.java)
            ?.accounts
            .orEmpty()

    override val tabBarHome: String
        get() = getStringValue(REMOTE_CONFIG_TAB_BAR_HOME)

    /**
     * Also narrowed from a long; the unit appears only in the property name, and the code applies
     * no conversion.
     */
    override val audiobookSynchronizationTimeIntervalInSeconds: Int
        get() = getIntValue(REMOTE_CONFIG_AUDIOBOOK_SYNCHRONIZATION_TIME_INTERVAL_IN_SECONDS)

    override val voucherLandingPageUrl: String
        get() = getStringValue(REMOTE_CONFIG_VOUCHER_LANDING_PAGE_URL)

    override val isSmartLockEnabled: Boolean
        get() = getBooleanValue(REMOTE_CONFIG_IS_SMART_LOCK_ENABLED)

    override val voucherPremiumText: String
        get() = getStringValue(REMOTE_CONFIG_VOUCHER_PREMIUM_TEXT)

    override val storyly: StorylyConfig?
        get() = getJsonValue(REMOTE_CONFIG_STORYLY, StorylyConfig::class.java)

    /**
     * Kept as a long, unlike the Int properties, so no narrowing happens here.
     */
    override val recommenderEventsMaxPackage: Long
        get() = getLongValue(REMOTE_CONFIG_RECOMMENDER_EVENTS_MAX_PACKAGE)

    /**
     * Parsed by getColorValue, so a malformed value yields the fallback color instead of throwing.
     */
    override val subscriptionButtonColorAudiobook: Int
        get() = getColorValue(REMOTE_CONFIG_SUBSCRIPTION_COLOR_AUDIOBOOK)

    override val onboardingLogInButtonColour: Int
        get() = getColorValue(REMOTE_CONFIG_ONBOARDING_COLOUR)

    /**
     * Implemented as a function, but like the properties it does a fresh lookup on each call.
     */
    override fun getProductOtherSubscriptionsUrl(): String =
        getStringValue(REMOTE_CONFIG_PRODUCT_OTHER_SUBSCRIPTION_URL)

    override val voucherLandingText: String
        get() = getStringValue(REMOTE_CONFIG_VOUCHER_LANDING_TEXT)

    override val mainScreenTabNames: MainScreenTabsData?
        get() = getJsonValue(REMOTE_CONFIG_MAIN_SCREEN_TABS_NAMES, MainScreenTabsData::class.java)

    /**
     * Builds exactly three entries, for indexes 0, 1 and 2, by appending the index to the key
     * prefixes: index 1 reads onboardingTitle1 and onboardingSubtitle1. Each title and subtitle
     * goes through getStringValue, so "||" becomes a line break. Adding a screen means widening
     * this range and defining the matching keys in the remote config.
     */
    override val onboardingTexts: OnboardingTexts
        get() = (0..2).map { index ->
            OnboardingText(
                getStringValue(REMOTE_CONFIG_ONBOARDING_TITLE + index),
                getStringValue(REMOTE_CONFIG_ONBOARDING_SUBTITLE + index)
            )
        }.let(::OnboardingTexts)

    override val accountSettingsSynchronisationTitle: String
        get() = getStringValue(REMOTE_CONFIG_ACCOUNT_SETTINGS_SYNCHRONISATION_TITLE)

    override val ebookAvailable: String
        get() = getStringValue(REMOTE_CONFIG_EBOOK_AVAILABLE)

    override val accountSettingsSubmitFeedbackEmailSubject: String
        get() = getStringValue(REMOTE_CONFIG_ACCOUNT_SETTINGS_SUBMIT_FEEDBACK_EMAIL_SUBJECT)

    override val accountUseSubscriptionCodeText: String
        get() = getStringValue(REMOTE_CONFIG_ACCOUNT_USE_SUBSCRIPTION_CODE_TEXT)

    override val accountSettingsSyncTrueDialogMessage: String
        get() = getStringValue(REMOTE_CONFIG_ACCOUNT_SETTINGS_SYNC_TRUE_DIALOG_MESSAGE)

    override val accountSettingsSubmitFeedback: String
        get() = getStringValue(REMOTE_CONFIG_ACCOUNT_SETTINGS_SUBMIT_FEEDBACK)

    override val accountSettingsSubmitFeedbackEmail: String
        get() = getStringValue(REMOTE_CONFIG_ACCOUNT_SETTINGS_SUBMIT_FEEDBACK_EMAIL)

    override val subscriptionBuyTrialDays: String
        get() = getStringValue(REMOTE_CONFIG_SUBSCRIPTION_BUY_TRIAL_DAYS)

    override val accountFaq: AccountFaq?
        get() = getJsonValue(REMOTE_CONFIG_ACCOUNT_FAQ, AccountFaq::class.java)

    override val accountSettingsSyncFalseDialogMessage: String
        get() = getStringValue(REMOTE_CONFIG_ACCOUNT_SETTINGS_SYNC_FALSE_DIALOG_MESSAGE)

    override val memberGetMember: MemberGetMember?
        get() = getJsonValue(REMOTE_CONFIG_MEMBER_GET_MEMBER, MemberGetMember::class.java)

    override val tabBarAccount: String
        get() = getStringValue(REMOTE_CONFIG_TAB_BAR_ACCOUNT)

    override val upsellPremiumFreeSubscription: UpsellPremiumFreeSubscription?
        get() = getJsonValue(REMOTE_CONFIG_UPSELL_PREMIUM_FREE_SUBSCRIPTION, UpsellPremiumFreeSubscription::class.java)

    override val regulationsUrl: String
        get() = getStringValue(REMOTE_CONFIG_REGULATIONS)

    override val subscriptionButtonColorEbook: Int
        get() = getColorValue(REMOTE_CONFIG_SUBSCRIPTION_COLOR_EBOOK)

    override val voucherPremiumUrl: String
        get() = getStringValue(REMOTE_CONFIG_VOUCHER_PREMIUM_URL)

    override val tabBarLibrary: String
        get() = getStringValue(REMOTE_CONFIG_TAB_BAR_LIBRARY)

    override val continueConfig: ContinueConfig?
        get() = getJsonValue(REMOTE_CONFIG_CONTINUE, ContinueConfig::class.java)

    /**
     * Boolean flag read through asBoolean. Unlike getColorValue, nothing here catches a conversion
     * error.
     */
    override val isRecommenderEvents: Boolean
        get() = getBooleanValue(REMOTE_CONFIG_RECOMMENDER_EVENTS)

    override val recommenderEventsInterval: Long
        get() = getLongValue(REMOTE_CONFIG_RECOMMENDER_EVENTS_INTERVAL)

    override val subscriptionBuyAudiobook: String
        get() = getStringValue(REMOTE_CONFIG_SUBSCRIPTION_BUY_AUDIOBOOK)

    override val upsellPremiumSubscription: UpsellPremiumSubscription?
        get() = getJsonValue(REMOTE_CONFIG_UPSELL_PREMIUM_SUBSCRIPTION, UpsellPremiumSubscription::class.java)

    override val loginButton: String
        get() = getStringValue(REMOTE_CONFIG_LOGIN_BUTTON)

    override val isMagazinesViewpagerScreen: Boolean
        get() = getBooleanValue(REMOTE_CONFIG_MAGAZINES_SCREEN)

    override val downgradePremiumPopUp: DowngradePremiumPopUp?
        get() = getJsonValue(REMOTE_CONFIG_DOWNGRADE_PREMIUM_POP_UP, DowngradePremiumPopUp::class.java)

    override val userSummary: YearSummaryRemoteConfigData?
        get() = getJsonValue(REMOTE_CONFIG_USER_SUMMARY, YearSummaryRemoteConfigData::class.java)

    /**
     * Replaces every "||" with a newline so single-line config values can carry line breaks: "Line
     * one||Line two" becomes two lines. Every text property and every JSON property passes through
     * here.
     */
    private fun getStringValue(key: String): String = remoteConfig.getValue(key).asString().replace("||", "\n")
    /**
     * Goes through asLong and then toInt, so values beyond the Int range wrap around instead of
     * failing.
     */
    private fun getIntValue(key: String): Int = remoteConfig.getValue(key).asLong().toInt()
    private fun getLongValue(key: String): Long = remoteConfig.getValue(key).asLong()
    /**
     * The JSON text has its "||" sequences replaced before Gson sees it, so a literal "||" inside
     * a JSON value reaches the parser as a line break. The parse itself is delegated to the
     * fromJson extension with the injected Gson.
     */
    private fun <T> getJsonValue(key: String, clazz: Class<T>) = getStringValue(key).fromJson(gsonParser, clazz)
    /**
     * The return type is inferred as Boolean from asBoolean, and no default or error handling is
     * applied here.
     */
    private fun getBooleanValue(key: String) = remoteConfig.getValue(key).asBoolean()

    @ColorInt
    private fun getColorValue(key: String): Int {
        val stringValue = remoteConfig.getValue(key).asString()
        val hexValue = if (!stringValue.startsWith('#')) "#$stringValue" else stringValue
        return try {
            // Color.parseColor accepts the #RRGGBB and #AARRGGBB forms. Because '#' is always
            // present here, a color name such as "red" becomes "#red" and fails to parse.
            Color.parseColor(hexValue)
        } catch (exc: IllegalArgumentException) {
            // The fallback comes from a literal in the valid #RRGGBB form, so this branch does not
            // throw.
            Color.parseColor("#ff6d00")
        }
    }

    /**
     * All keys are private, so only this class resolves them. Lookups use the string values, not
     * the constant or property names, so these strings must match the keys in the remote config.
     */
    companion object {
        private const val REMOTE_CONFIG_AUDIOBOOK_AVAILABLE = "audiobookAvailable"
        private const val REMOTE_CONFIG_PODCASTS_SCREEN = "podcastsViewpagerScreen"
        private const val REMOTE_CONFIG_SUBSCRIPTION_BUY_EBOOK = "subscriptionBuyEbook"
        private const val REMOTE_CONFIG_ONBOARDING_LOG_IN = "onboardingLogIn"
        private const val REMOTE_CONFIG_PREMIUM_INVITATION = "premiumInvitation"
        private const val REMOTE_CONFIG_TAB_BAR_SEARCH = "tabBarSearch"
        private const val REMOTE_CONFIG_VOLUME_GAIN_VALUE = "volumeGainValue"
        private const val REMOTE_CONFIG_SEARCHBAR_PLACEHOLDER = "searchbarPlaceholder"
        private const val REMOTE_CONFIG_GOOGLE_IN_APP_UPDATE = "googleInAppUpdate"
        private const val REMOTE_CONFIG_TEST_ACCOUNTS = "testAccounts"
        private const val REMOTE_CONFIG_B2B_SUBSCRIPTIONS = "b2bSubscriptions"
        private const val REMOTE_CONFIG_TAB_BAR_HOME = "tabBarHome"
        /**
         * The key ends in "URL" while the property ends in "Url". Only this string is looked up,
         * so its casing must match the stored key.
         */
        private const val REMOTE_CONFIG_SUBSCRIPTION_LANDING_PAGE_URL = "subscriptionLandingPageURL"
        private const val REMOTE_CONFIG_AUDIOBOOK_SYNCHRONIZATION_TIME_INTERVAL_IN_SECONDS = "audiobookSynchronizationTimeIntervalInSeconds"
        private const val REMOTE_CONFIG_VOUCHER_LANDING_PAGE_URL = "voucherLandingPageURL"
        private const val REMOTE_CONFIG_IS_SMART_LOCK_ENABLED = "smartLockEnabled"
        private const val REMOTE_CONFIG_VOUCHER_PREMIUM_TEXT = "voucherPremiumText"
        private const val REMOTE_CONFIG_STORYLY = "storyly"
        private const val REMOTE_CONFIG_RECOMMENDER_EVENTS_MAX_PACKAGE = "recommenderEventsMaxPackage"
        private const val REMOTE_CONFIG_SUBSCRIPTION_COLOR_AUDIOBOOK = "subscriptionButtonColorAudiobook"
        private const val REMOTE_CONFIG_ONBOARDING_COLOUR = "onboardingLogInButtonColour"
        private const val REMOTE_CONFIG_PRODUCT_OTHER_SUBSCRIPTION_URL = "productOtherSubscriptionsURL"
        private const val REMOTE_CONFIG_VOUCHER_LANDING_TEXT = "voucherLandingText"
        private const val REMOTE_CONFIG_MAIN_SCREEN_TABS_NAMES = "mainScreenTabNames"
        /**
         * These two are prefixes, not full keys: onboardingTexts appends an index, giving
         * onboardingTitle0 through onboardingTitle2 and the matching subtitle keys.
         */
        private const val REMOTE_CONFIG_ONBOARDING_TITLE = "onboardingTitle"
        private const val REMOTE_CONFIG_ONBOARDING_SUBTITLE = "onboardingSubtitle"
        private const val REMOTE_CONFIG_ACCOUNT_SETTINGS_SYNCHRONISATION_TITLE = "accountSettingsSynchronisationTitle"
        private const val REMOTE_CONFIG_EBOOK_AVAILABLE = "ebookAvailable"
        private const val REMOTE_CONFIG_ACCOUNT_SETTINGS_SUBMIT_FEEDBACK_EMAIL_SUBJECT = "accountSettingsSubmitFeedbackEmailSubject"
        private const val REMOTE_CONFIG_ACCOUNT_USE_SUBSCRIPTION_CODE_TEXT = "accountUseSubscriptionCodeText"
        private const val REMOTE_CONFIG_ACCOUNT_SETTINGS_SYNC_TRUE_DIALOG_MESSAGE = "accountSettingsSyncTrueDialogMessage"
        private const val REMOTE_CONFIG_ACCOUNT_SETTINGS_SUBMIT_FEEDBACK = "accountSettingsSubmitFeedback"
        private const val REMOTE_CONFIG_ACCOUNT_SETTINGS_SUBMIT_FEEDBACK_EMAIL = "accountSettingsSubmitFeedbackEmail"
        private const val REMOTE_CONFIG_SUBSCRIPTION_BUY_TRIAL_DAYS = "subscriptionBuyTrialDays"
        private const val REMOTE_CONFIG_ACCOUNT_FAQ = "accountFaq"
        private const val REMOTE_CONFIG_ACCOUNT_SETTINGS_SYNC_FALSE_DIALOG_MESSAGE = "accountSettingsSyncFalseDialogMessage"
        private const val REMOTE_CONFIG_MEMBER_GET_MEMBER = "memberGetMember"
        private const val REMOTE_CONFIG_TAB_BAR_ACCOUNT = "tabBarAccount"
        private const val REMOTE_CONFIG_UPSELL_PREMIUM_FREE_SUBSCRIPTION = "upsellPremiumFreeSubscription"
        private const val REMOTE_CONFIG_REGULATIONS = "regulationsURL"
        private const val REMOTE_CONFIG_SUBSCRIPTION_COLOR_EBOOK = "subscriptionButtonColorEbook"
        private const val REMOTE_CONFIG_VOUCHER_PREMIUM_URL = "voucherPremiumURL"
        private const val REMOTE_CONFIG_TAB_BAR_LIBRARY = "tabBarLibrary"
        private const val REMOTE_CONFIG_CONTINUE = "continueConfig"
        private const val REMOTE_CONFIG_RECOMMENDER_EVENTS_INTERVAL = "recommenderEventsInterval"
        private const val REMOTE_CONFIG_RECOMMENDER_EVENTS = "recommenderEvents"
        private const val REMOTE_CONFIG_SUBSCRIPTION_BUY_AUDIOBOOK = "subscriptionBuyAudiobook"
        private const val REMOTE_CONFIG_UPSELL_PREMIUM_SUBSCRIPTION = "upsellPremiumSubscription"
        private const val REMOTE_CONFIG_LOGIN_BUTTON = "loginButton"
        private const val REMOTE_CONFIG_MAGAZINES_SCREEN = "magazinesViewpagerScreen"
        private const val REMOTE_CONFIG_DOWNGRADE_PREMIUM_POP_UP = "downgradePremiumPopUp"
        private const val REMOTE_CONFIG_USER_SUMMARY = "userSummary"
        /**
         * Declared last but read by upsellHomeBanners; the order of constants in this object has
         * no effect on lookups.
         */
        private const val REMOTE_CONFIG_UPSELL_HOME_BANNERS = "upsellHomeBanners"
    }
}
