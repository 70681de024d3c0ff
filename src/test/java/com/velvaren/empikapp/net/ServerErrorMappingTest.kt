/*
 * Sends requests through ServerErrorLoggerInterceptor to a local HttpServer and collects the
 * throwables it logs through Timber. The server answers error503 paths with 503 and every other
 * path with 500. On cms/home it first sleeps a second, which the client's 200 ms read timeout cuts
 * short. The tree is planted in startServer and uprooted in stopServer, so only this test's
 * logging is collected.
 */
package com.velvaren.empikapp.net

import com.sun.net.httpserver.HttpServer
import com.velvaren.empikapp.net.errors.ServerErrorLoggerInterceptor
import com.velvaren.empikapp.net.errors.servererros.Server500ErrorException
import com.velvaren.empikapp.net.errors.servererros.Server503ErrorException
import com.velvaren.empikapp.net.errors.timeouterrors.ServerTimeoutCmsHomeErrorException
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import timber.log.Timber
import java.net.InetSocketAddress
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit

/**
 * A 500, a 503 and a timeout are each reported as the app's matching exception class.
 */
class ServerErrorMappingTest {

    private lateinit var server: HttpServer
    private lateinit var baseUrl: String
    private val reported = mutableListOf<Throwable>()
    /**
     * Keeps only log calls that carry a throwable, in the order they were logged.
     */
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            t?.let { reported += it }
        }
    }

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/api/ego/") { exchange ->
            val path = exchange.requestURI.path
            if (path.endsWith("cms/home")) Thread.sleep(1_000)
            val code = if (path.endsWith("error503")) 503 else 500
            // A length of -1 sends no body, so the response ends after its headers.
            exchange.sendResponseHeaders(code, -1)
            exchange.close()
        }
        server.start()
        baseUrl = "http://127.0.0.1:${server.address.port}/api/ego/"
        Timber.plant(tree)
    }

    @After
    fun stopServer() {
        Timber.uproot(tree)
        server.stop(0)
    }

    /**
     * The 200 ms read timeout is well under the one-second delay on cms/home, so that call must
     * time out.
     */
    private val client = OkHttpClient.Builder()
        .readTimeout(200, TimeUnit.MILLISECONDS)
        .addInterceptor(ServerErrorLoggerInterceptor())
        .build()

    private fun call(path: String) =
        client.newCall(Request.Builder().url(baseUrl + path).build()).execute().close()

    @Test
    fun serverErrorsAndTimeoutsMapToTheirClasses() {
        call("error500")
        call("error503")
        // The timeout is both logged and thrown to the caller. It is caught so the assertion below
        // can run.
        try {
            call("cms/home")
        } catch (expected: SocketTimeoutException) {
        }

        // The expected classes follow the order of the three calls above.
        assertEquals(
            listOf(
                Server500ErrorException::class.java,
                Server503ErrorException::class.java,
                ServerTimeoutCmsHomeErrorException::class.java,
            ),
            reported.map { it.javaClass },
        )
    }
}
