/*
 * Swaps FirebaseAnalytics for a Robolectric shadow whose logEvent records each event name with a
 * copy of its bundle in a shared list. The test opens the login screen and drains the main looper.
 * It then checks that the single "account_login_show" event carries the device id from
 * IDeviceIdStoreManager, under the key read from a string resource.
 */
package com.velvaren.empikapp.analytics

import android.os.Bundle
import android.os.Looper
import com.google.firebase.analytics.FirebaseAnalytics
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.ui.login.LoginActivity
import com.velvaren.empikapp.deviceId.IDeviceIdStoreManager
import org.junit.Assert.assertEquals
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
class AnalyticsHelperTest : ServedTest() {

    /** Records what the app hands to Firebase Analytics (the SDK itself sends nothing under Robolectric). */
    @Implements(FirebaseAnalytics::class)
    class RecordingFirebaseAnalytics {
        @Implementation
        fun logEvent(name: String, params: Bundle?) {
            // Bundle's copy constructor keeps a copy, empty when params is null, so later changes
            // by the caller don't alter what was recorded.
            events += name to Bundle(params ?: Bundle())
        }

        companion object {
            /**
             * Static and shared by every instance and test, so each test clears it first.
             */
            val events = mutableListOf<Pair<String, Bundle>>()
        }
    }

    @Test
    fun theLoginScreensEventReachesFirebaseWithTheCommonParameters() {
        val events = RecordingFirebaseAnalytics.events.apply { clear() }

        val activity = Robolectric.buildActivity(LoginActivity::class.java,
            LoginActivity.createIntent(RuntimeEnvironment.getApplication())).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()

        // single fails if the event was logged zero times or more than once.
        val shown = events.single { it.first == "account_login_show" }.second
        val deviceIdKey = activity.getString(com.velvaren.norlenex.analytics.R.string.u)
        assertEquals(GlobalContext.get().get<IDeviceIdStoreManager>().getData(), shown.getString(deviceIdKey))
    }
}
