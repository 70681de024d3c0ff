/*
 * Runs AuthInterceptor against a local JDK HttpServer and checks how it handles an expired token.
 * startServer binds a free port and points the API base-URL system property at it, and stopServer
 * puts the earlier value back. The server answers the refresh path with a new token pair. Every
 * other path gets 200 only for the token new, and 401 otherwise. The token store is an in-memory
 * object whose fields the test reads after the call.
 */
package com.velvaren.empikapp.net

import com.sun.net.httpserver.HttpServer
import com.velvaren.empikapp.ui.login.data.ITokenStoreManager
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import java.net.InetSocketAddress

/**
 * The access token goes out as X-Auth-Token; a 401 buys a new token once through
 * auth/refresh-token and the call is sent again with it.
 */
class AuthInterceptorTest {

    private lateinit var server: HttpServer
    private lateinit var baseUrl: String
    private val sentTokens = mutableListOf<String?>()
    private var refreshCalls = 0
    /**
     * Read when the test object is built, before startServer overwrites it, so stopServer can
     * restore it.
     */
    private val baseUrlBefore: String? = System.getProperty(VelvarenApiEndpoints.BASE_URL_SETTING)

    private val store = object : ITokenStoreManager {
        var token: String? = "old"
        var storedRefreshToken: String? = "refresh-1"
        override fun saveToken(token: String?) { this.token = token }
        override fun observeData(callback: (String?) -> Unit) = callback(token)
        override fun getToken(callback: (String?) -> Unit) = callback(token)
        override fun saveRefreshToken(refreshToken: String) { storedRefreshToken = refreshToken }
        override fun getRefreshToken(): String? = storedRefreshToken
        override fun getData(): String? = token
    }

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Port 0 lets the system pick a free port. Requests are counted by kind, so the test can
        // tell a refresh from a resent call.
        server.createContext("/api/ego/") { exchange ->
            val (code, body) = if (exchange.requestURI.path.endsWith(REFRESH_TOKEN_PATH)) {
                refreshCalls++
                200 to """{"accessToken":"new","accessTokenTimeToLive":3600,"refreshToken":"refresh-2"}"""
            } else {
                val token = exchange.requestHeaders.getFirst("X-Auth-Token")
                sentTokens += token
                // So the first call, carrying old, fails with 401, and only a call carrying new
                // succeeds.
                if (token == "new") 200 to "{}" else 401 to """{"message":"expired"}"""
            }
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        baseUrl = "http://127.0.0.1:${server.address.port}/api/ego/"
        // The refresh request the interceptor makes is expected on this same server, under the
        // base URL set here.
        System.setProperty(VelvarenApiEndpoints.BASE_URL_SETTING, baseUrl)
    }

    @After
    fun stopServer() {
        server.stop(0)
        // other tests of the same run keep pointing at the local server
        baseUrlBefore?.let { System.setProperty(VelvarenApiEndpoints.BASE_URL_SETTING, it) }
            ?: System.clearProperty(VelvarenApiEndpoints.BASE_URL_SETTING)
    }

    @Test
    fun refreshesOnceOn401AndRetriesWithTheNewToken() {
        val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor(store)).build()

        val response = client.newCall(Request.Builder().url(baseUrl + "user/account").build()).execute()

        assertEquals(200, response.code)
        // Trace: the first send carries old and gets 401. One refresh returns new and refresh-2,
        // and the resend carries new and gets 200. Both new values end up in the store.
        assertEquals(listOf("old", "new"), sentTokens)
        assertEquals(1, refreshCalls)
        assertEquals("new", store.token)
        assertEquals("refresh-2", store.storedRefreshToken)
    }
}
