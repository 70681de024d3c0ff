package com.velvaren.empikapp.ui.common

import android.content.Context
import android.content.Intent

/**
 * Counts the screens in front and opens the login screen for [BaseActivity].
 */
class BaseActivityProvider(private val context: Context) : IBaseActivityProvider {
    var visibleActivities = 0
        private set

    override fun restartActivity() {
        // Each restart adds one; closeActivity never lets the count drop below zero, so an extra
        // close leaves it at 0.
        visibleActivities++
    }

    /**
     * The login screen is opened by class name within this package context.
     */
    override fun createIntent(): Intent = Intent().setClassName(context, LOGIN_ACTIVITY)

    override fun closeActivity() {
        visibleActivities = (visibleActivities - 1).coerceAtLeast(0)
    }

    private companion object {
        /**
         * Named, not referenced, so this provider does not depend on the login screen's code.
         */
        const val LOGIN_ACTIVITY = "com.velvaren.empikapp.ui.login.LoginActivity"
    }
}
