package com.velvaren.empikapp.application

import com.velvaren.firebasemessaging.IPushNotificationsEnabledStoreManager
import org.junit.Assert.assertSame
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
        assertTrue(RuntimeEnvironment.getApplication() is VelvarenApplication)
        val koin = GlobalContext.get()
        val store = koin.get<IPushNotificationsEnabledStoreManager>()
        assertSame(store, koin.get<IPushNotificationsEnabledStoreManager>())
    }
}
