package com.velvaren.empikapp.net.di

import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.net.VelvarenServiceApi
import com.velvaren.empikapp.signIn
import com.velvaren.empikapp.ui.login.data.ITokenStoreManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException

/**
 * The app's service, as its Koin module builds it, against the local server: a stale access token
 * is renewed through the server's refresh endpoint and the call goes through; with no session the
 * server's refusal reaches the caller.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkInjectionTest : ServedTest() {

    private val koin get() = RuntimeEnvironment.getApplication().let { GlobalContext.get() }

    @Test
    fun aStaleTokenIsRenewedAndTheCallGoesThrough() {
        signIn()
        val tokens = koin.get<ITokenStoreManager>()
        // signIn left a valid refresh token, so the call can only pass if the stale access token
        // is renewed.
        tokens.saveToken("stale-token")

        val account = koin.get<VelvarenServiceApi>().getAccount().blockingGet()

        assertTrue(account != null)
        assertNotEquals("stale-token", tokens.getData())
    }

    @Test
    fun withoutASessionTheServersRefusalReachesTheCaller() {
        val tokens = koin.get<ITokenStoreManager>()
        // With no access token the server refuses, and the 401 comes back as an HttpException.
        tokens.saveToken(null)

        val error = runCatching { koin.get<VelvarenServiceApi>().getAccount().blockingGet() }.exceptionOrNull()

        assertEquals(401, (error as HttpException).code())
    }
}
