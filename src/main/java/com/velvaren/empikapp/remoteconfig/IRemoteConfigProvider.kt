/*
 * Declares the read-only set of remotely configurable values the app consumes: display texts,
 * URLs, feature flags, numeric tuning values, color ints and structured objects. Callers must
 * handle a null result from any property typed nullable, while the list properties are never null.
 * RemoteConfigProvider implements each member by looking the value up in Firebase Remote Config on
 * every access, so two reads of the same property can differ if the active config changes between
 * them.
 */
package com.velvaren.empikapp.remoteconfig

import com.velvaren.empikapp.remoteconfig.data.AccountFaq
import com.velvaren.empikapp.remoteconfig.data.B2BSubscription
import com.velvaren.empikapp.remoteconfig.data.ContinueConfig
import com.velvaren.empikapp.remoteconfig.data.DowngradePremiumPopUp
import com.velvaren.empikapp.remoteconfig.data.GoogleInAppUpdateConfig
import com.velvaren.empikapp.remoteconfig.data.MainScreenTabsData
import com.velvaren.empikapp.remoteconfig.data.MemberGetMember
import com.velvaren.empikapp.remoteconfig.data.OnboardingTexts
import com.velvaren.empikapp.remoteconfig.data.PremiumSubscriptionProlongInvitationValue
import com.velvaren.empikapp.remoteconfig.data.StorylyConfig
import com.velvaren.empikapp.remoteconfig.data.TestAccount
import com.velvaren.empikapp.remoteconfig.data.UpsellHomeBanners
import com.velvaren.empikapp.remoteconfig.data.UpsellPremiumFreeSubscription
import com.velvaren.empikapp.remoteconfig.data.UpsellPremiumSubscription
import com.velvaren.empikapp.remoteconfig.data.YearSummaryRemoteConfigData

interface IRemoteConfigProvider {
    /**
     * Non-null: the implementation turns a missing parse result or missing list into an empty
     * list, so callers need no null check.
     */
    val b2bSubscriptionList: List<B2BSubscription>
    val subscriptionLandingPageUrl: String
    val audiobookAvailable: String
    val subscriptionBuyEbook: String
    val isPodcastsViewpagerScreen: Boolean
    val onboardingLogIn: String
    val premiumInvitation: PremiumSubscriptionProlongInvitationValue?
    val tabBarSearch: String
    /**
     * Declared Int although the implementation reads a long and narrows it, so values outside the
     * Int range do not arrive intact.
     */
    val volumeGainValue: Int
    val searchbarPlaceholder: String
    val googleInAppUpdate: GoogleInAppUpdateConfig?
    val upsellHomeBanners: UpsellHomeBanners?
    val testAccounts: List<TestAccount>
    val tabBarHome: String
    val audiobookSynchronizationTimeIntervalInSeconds: Int
    val voucherLandingPageUrl: String
    val isSmartLockEnabled: Boolean
    val voucherPremiumText: String
    val storyly: StorylyConfig?
    val recommenderEventsMaxPackage: Long
    /**
     * A color int, not a color string: the implementation parses hex text and substitutes a fixed
     * fallback color when parsing fails.
     */
    val subscriptionButtonColorAudiobook: Int
    val onboardingLogInButtonColour: Int
    /**
     * Exposed as a function rather than a property, yet it reads the value fresh on each call just
     * as the properties do.
     */
    fun getProductOtherSubscriptionsUrl(): String
    val voucherLandingText: String
    val mainScreenTabNames: MainScreenTabsData?
    val onboardingTexts: OnboardingTexts
    val accountSettingsSynchronisationTitle: String
    val ebookAvailable: String
    val accountSettingsSubmitFeedbackEmailSubject: String
    val accountUseSubscriptionCodeText: String
    val accountSettingsSyncTrueDialogMessage: String
    val accountSettingsSubmitFeedback: String
    val accountSettingsSubmitFeedbackEmail: String
    val subscriptionBuyTrialDays: String
    val accountFaq: AccountFaq?
    val accountSettingsSyncFalseDialogMessage: String
    val memberGetMember: MemberGetMember?
    val tabBarAccount: String
    val upsellPremiumFreeSubscription: UpsellPremiumFreeSubscription?
    val regulationsUrl: String
    val subscriptionButtonColorEbook: Int
    val voucherPremiumUrl: String
    val tabBarLibrary: String
    val continueConfig: ContinueConfig?
    val isRecommenderEvents: Boolean
    val recommenderEventsInterval: Long
    val subscriptionBuyAudiobook: String
    val upsellPremiumSubscription: UpsellPremiumSubscription?
    val loginButton: String
    val isMagazinesViewpagerScreen: Boolean
    val downgradePremiumPopUp: DowngradePremiumPopUp?
    val userSummary: YearSummaryRemoteConfigData?
}
