/*
 * Returns the activity's intent extra under key on each call, or the default when the intent,
 * extras or value is null.
 */
package com.velvaren.empikapp.extension

import android.app.Activity

class ActivityExtraProvider(
    private val activity: Activity,
    private val key: String,
    private val defaultValue: Any? = null
) : () -> Any? {
    override fun invoke(): Any? {
        return activity.intent?.extras?.get(key) ?: defaultValue
    }
}
