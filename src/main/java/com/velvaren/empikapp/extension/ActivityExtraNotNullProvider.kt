/*
 * Reads the activity's intent extra under key on every call, returning the default when it is
 * absent and otherwise throwing IllegalArgumentException with the key.
 */
package com.velvaren.empikapp.extension

import android.app.Activity

class ActivityExtraNotNullProvider<T>(
    private val activity: Activity,
    private val key: String,
    private val defaultValue: T? = null
) : () -> T {
    override fun invoke(): T {
        return activity.intent?.extras?.get(key) as? T ?: defaultValue ?: throw IllegalArgumentException(key)
    }
}
