package com.velvaren.empikapp

import org.junit.BeforeClass

/** A test class whose app calls the local server: the server starts, and the app is pointed at it, before the app is made. */
abstract class ServedTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.server
        }
    }
}
