/*
 * Base for Intent starters: launch passes the intent to the launcher returned by the subclass's
 * getLauncher.
 */
package com.velvaren.empikapp.ui.common

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

abstract class BaseStarter {
    protected abstract fun getLauncher():  ActivityResultLauncher<Intent>
    fun launch(intent: Intent) {
        getLauncher().launch(intent)
    }
}
