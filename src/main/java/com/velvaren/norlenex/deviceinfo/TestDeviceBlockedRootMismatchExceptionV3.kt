/*
 * Uses the same pattern for root-check mismatches: report wraps the message in this exception and
 * logs it without throwing it.
 */
package com.velvaren.norlenex.deviceinfo

import com.velvaren.empikapp.extension.logException

class TestDeviceBlockedRootMismatchExceptionV3(
    message: String
) : Exception(message) {

    companion object {
        fun report(message: String) {
            TestDeviceBlockedRootMismatchExceptionV3(message).logException()
        }
    }
}
