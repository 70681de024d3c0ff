package com.velvaren.empikapp.remoteconfig.di

import com.velvaren.empikapp.rx.Notifier
import com.velvaren.remoteconfig.usecase.RefreshRemoteConfigUseCase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import org.koin.core.qualifier.named
import org.koin.dsl.module

private const val REMOTE_CONFIG_FETCH_INTERVAL_SECONDS = 3600L

/**
 * Plan ids both store subscriptions offer (billed every four weeks and yearly).
 */
private const val SUPPORTED_PLANS =
    """[{"googlePlaySubscriptionPlanId": "p4w", "enabled": true, "description": "Every four weeks"},
    {"googlePlaySubscriptionPlanId": "p1y", "enabled": true, "description": "Yearly"}]"""

/**
 * In-app values used until a fetched config is active: the recommender sends its events in
 * packages of 50 every 60 seconds; the store and the landing page offer the two subscription
 * definitions (the store with both plans); other subscriptions open on the app's example site.
 * Keys of licences and SDK ids have no value here.
 */
private val remoteConfigDefaults: Map<String, Any> = mapOf(
    "recommenderEvents" to true,
    "recommenderEventsMaxPackage" to 50L,
    "recommenderEventsInterval" to 60L,
    "defaultFeedbackEmail" to "feedback@example.com",
    "seriesBookMissingFeedbackEmail" to "feedback@example.com",
    "accountSettingsSubmitFeedbackEmail" to "feedback@example.com",
    "accountSettingsSubmitFeedbackEmailSubject" to "Feedback",
    "subscriptionBuyEbook" to "Read with subscription",
    "subscriptionBuyAudiobook" to "Listen with subscription",
    "googlePlayBillingConfig" to """{"supportedSubscriptions": [
        {"title": "Standard", "googlePlaySubscriptionId": "standard", "norleNexSubscriptionDefinitionId": 1,
         "isLimited": false, "rulesUrl": "", "supportedPlans": $SUPPORTED_PLANS},
        {"title": "Premium", "googlePlaySubscriptionId": "premium", "norleNexSubscriptionDefinitionId": 2,
         "isLimited": false, "rulesUrl": "", "supportedPlans": $SUPPORTED_PLANS}]}""",
    "landingPageConfig" to """{"subscriptions": [
        {"definitionId": 1, "type": "subscription_full", "name": "Standard", "price": "39.99", "subDescription": "One credit per period"},
        {"definitionId": 2, "type": "subscription_epp", "name": "Premium", "price": "49.99", "subDescription": "No credit limit"}]}""",
    "productOtherSubscriptionsURL" to "https://www.velvaren.example/subscriptions",
)

/**
 * Remote config for both provider copies (the live com.velvaren.remoteconfig one and the older
 * one its few screens still import); the splash waits on REMOTE_CONFIG_DOWNLOAD_NOTIFIER, which
 * RefreshRemoteConfigUseCase.refresh() completes.
 */
val remoteConfigModule = module {
    single<FirebaseRemoteConfig> {
        FirebaseRemoteConfig.getInstance().apply { setDefaultsAsync(remoteConfigDefaults) }
    }
    single<Notifier>(named("REMOTE_CONFIG_DOWNLOAD_NOTIFIER")) { Notifier() }
    single<com.velvaren.remoteconfig.IRemoteConfigProvider> {
        com.velvaren.remoteconfig.RemoteConfigProvider(get(), Gson())
    }
    single<com.velvaren.empikapp.remoteconfig.IRemoteConfigProvider> {
        com.velvaren.empikapp.remoteconfig.RemoteConfigProvider(get(), Gson())
    }
    single {
        RefreshRemoteConfigUseCase(
            remoteConfig = get(),
            fetchIntervalSeconds = REMOTE_CONFIG_FETCH_INTERVAL_SECONDS,
            remoteConfigDownloadNotifier = get(named("REMOTE_CONFIG_DOWNLOAD_NOTIFIER")),
        )
    }
}
