package com.velvaren.remoteconfig.usecase

import android.os.Looper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.velvaren.empikapp.rx.Notifier
import com.velvaren.go.recommender.Config
import com.velvaren.remoteconfig.IRemoteConfigProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Remote config: the refresh the splash screen runs completes the download notifier, and the
 * values then reach their readers (the recommender's batch settings, the product screen's
 * subscription button, the billing screen's offer); a value the config lacks gives the reader's own default.
 */
@RunWith(RobolectricTestRunner::class)
class RefreshRemoteConfigUseCaseTest {

    private val koin get() = RuntimeEnvironment.getApplication().let { GlobalContext.get() }

    @Test
    fun theRefreshCompletesTheDownloadAndTheValuesReachTheirReaders() {
        // The subscription is made before the refresh, so the notifier's emission is recorded.
        val downloaded = koin.get<Notifier>(named("REMOTE_CONFIG_DOWNLOAD_NOTIFIER")).subject.test()

        koin.get<RefreshRemoteConfigUseCase>().refresh()
        // Idling lets the refresh's main-thread callbacks run.
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one emission is expected for one refresh.
        downloaded.assertValueCount(1)
        val recommender = koin.get<Config>()
        assertTrue(recommender.enabled)
        assertEquals(50L, recommender.packageSize)
        val provider = koin.get<IRemoteConfigProvider>()
        assertEquals("Read with subscription", provider.getSubscriptionBuyEbook())
        assertEquals(2, provider.googlePlayBillingConfig?.supportedSubscriptions?.size)
    }

    @Test
    fun aValueTheConfigLacksGivesTheReadersDefault() {
        // Empty defaults leave the config without values, so only the reader's fallbacks remain.
        koin.get<FirebaseRemoteConfig>().setDefaultsAsync(emptyMap())

        // A new Config is built after the clear, so it cannot hold values the shared one read
        // earlier.
        val recommender = Config(koin.get<IRemoteConfigProvider>())

        assertFalse(recommender.enabled)
        // 50 also appears in the refresh case, so only enabled and interval tell a default apart
        // from a config value.
        assertEquals(50L, recommender.packageSize)
        assertEquals(60L, recommender.interval)
    }
}
