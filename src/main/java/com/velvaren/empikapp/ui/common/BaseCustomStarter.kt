/*
 * Base for typed-input starters: launch passes the input straight to the subclass's launcher.
 */
package com.velvaren.empikapp.ui.common

import androidx.activity.result.ActivityResultLauncher

abstract class BaseCustomStarter<T> {
    abstract val launcher: ActivityResultLauncher<T>
    fun launch(input: T) {
        launcher.launch(input)
    }
}
