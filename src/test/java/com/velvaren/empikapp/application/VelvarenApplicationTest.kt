/*
 * Checks under Robolectric that the application the runner builds is the app's own class, that its
 * start brings up Koin so the global context hands out a ResourceProvider giving the same app name
 * as the application, and that the start also creates the notification channels.
 */
package com.velvaren.empikapp.application

import android.app.NotificationManager
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VelvarenApplicationTest {

    @Test
    fun `the application starts Koin with the code's modules`() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is VelvarenApplication)
        // The ResourceProvider comes from the global Koin context, so this line fails if the
        // application did not start Koin.
        val resources = GlobalContext.get().get<ResourceProvider>()
        assertEquals(app.getString(com.velvaren.empikapp.R.string.app_name), resources.getString(com.velvaren.empikapp.R.string.app_name))
        // the start also creates the notification channels: general, playback, alerts and push
        assertEquals(4, app.getSystemService(NotificationManager::class.java).notificationChannels.size)
    }
}
