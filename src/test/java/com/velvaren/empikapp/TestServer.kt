package com.velvaren.empikapp

import com.velvaren.empikapp.net.VelvarenApiEndpoints
import com.velvaren.stubserver.StubServer

/** The local backend (stubs/server) for tests and the start command: one per test JVM, on a free port. */
object TestServer {
    val server: StubServer by lazy {
        // Port 0 takes a free port; the property is set only when the server first starts.
        StubServer.start(0, "server/store.json").also {
            System.setProperty(VelvarenApiEndpoints.BASE_URL_SETTING, it.apiUrl())
        }
    }
}
