/*
 * Holds runtime flags for UI test mode and loading, set through two setters, and builds device
 * identifiers whose random suffix comes from the inclusive range 1000 to 9999.
 */
package com.velvaren.empikapp.util.uitests

import kotlin.random.Random

/**
 * Helper to control the UI test mode in runtime.
 */
object UiTestHelper {
    private var testMode = false
    private var loadingInProgress = false

    fun setTestMode(enabled: Boolean) {
        testMode = enabled
    }

    fun setLoadingInProgress(inProgress: Boolean) {
        loadingInProgress = inProgress
    }

    val isUiTestRunning: Boolean
        get() = false

    val isDeviceMocked: Boolean
        get() = false

    fun generateDeviceId(): String = "UI_TEST_DEVICE_${(1000..9999).random(Random)}"
}
