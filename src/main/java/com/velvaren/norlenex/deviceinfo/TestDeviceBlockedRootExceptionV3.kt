/*
 * Defines an exception whose companion report builds one with the given message and passes it to
 * logException, without throwing it.
 */
package com.velvaren.norlenex.deviceinfo

import com.velvaren.empikapp.extension.logException

class TestDeviceBlockedRootExceptionV3(
    message: String
) : Exception(message) {

    companion object {
        fun report(message: String) {
            TestDeviceBlockedRootExceptionV3(message).logException()
        }
    }
}
