package com.velvaren.empikapp

import com.velvaren.empikapp.net.VelvarenApiEndpoints
import org.junit.AfterClass
import org.junit.BeforeClass

/** A test class whose app calls the local server: the server starts, and the app is pointed at it, before the app is made. */
abstract class ServedTest {
    companion object {
        private var apiUrlBefore: String? = null

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Saved before the server is touched, as starting the server overwrites this property.
            apiUrlBefore = System.getProperty(VelvarenApiEndpoints.BASE_URL_SETTING)
            // Reading the lazy property starts the server once per JVM.
            TestServer.server
        }

        /** A class in a sandbox of its own (own shadows, native graphics) has a server of its own: the classes after it go back to theirs. */
        @AfterClass
        @JvmStatic
        fun pointBackAtTheirServer() {
            // Left as it is when it was unset before.
            apiUrlBefore?.let { System.setProperty(VelvarenApiEndpoints.BASE_URL_SETTING, it) }
        }
    }
}
