package com.velvaren.empikapp.analytics

import android.os.Bundle
import android.os.Looper
import com.google.firebase.analytics.FirebaseAnalytics
import com.velvaren.empikapp.TestServer
import com.velvaren.empikapp.net.VelvarenApiEndpoints
import com.velvaren.empikapp.ui.login.LoginActivity
import com.velvaren.empikapp.deviceId.IDeviceIdStoreManager
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Analytics: a screen's event (the login screen's) reaches Firebase Analytics under the code's event name, with the common parameters. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AnalyticsHelperTest.RecordingFirebaseAnalytics::class])
class AnalyticsHelperTest {

    /** Records what the app hands to Firebase Analytics (the SDK itself sends nothing under Robolectric). */
    @Implements(FirebaseAnalytics::class)
    class RecordingFirebaseAnalytics {
        @Implementation
        fun logEvent(name: String, params: Bundle?) {
            events += name to Bundle(params ?: Bundle())
        }

        companion object {
            val events = mutableListOf<Pair<String, Bundle>>()
        }
    }

    companion object {
        // The custom shadow gives this class its own sandbox, so its own TestServer: the base-URL setting
        // it points at that server is put back afterwards for the tests of the shared sandbox.
        private var baseUrlBefore: String? = null

        @BeforeClass
        @JvmStatic
        fun startServer() {
            baseUrlBefore = System.getProperty(VelvarenApiEndpoints.BASE_URL_SETTING)
            TestServer.server
        }

        @AfterClass
        @JvmStatic
        fun restoreBaseUrl() {
            baseUrlBefore?.let { System.setProperty(VelvarenApiEndpoints.BASE_URL_SETTING, it) }
                ?: System.clearProperty(VelvarenApiEndpoints.BASE_URL_SETTING)
        }
    }

    @Test
    fun theLoginScreensEventReachesFirebaseWithTheCommonParameters() {
        val events = RecordingFirebaseAnalytics.events.apply { clear() }

        val activity = Robolectric.buildActivity(LoginActivity::class.java,
            LoginActivity.createIntent(RuntimeEnvironment.getApplication())).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()

        val shown = events.single { it.first == "account_login_show" }.second
        val deviceIdKey = activity.getString(com.velvaren.norlenex.analytics.R.string.u)
        assertEquals(GlobalContext.get().get<IDeviceIdStoreManager>().getData(), shown.getString(deviceIdKey))
    }
}
