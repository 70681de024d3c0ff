/*
 * Activity that logs a reported exception on creation and then finishes at once, so the launch
 * shows no screen.
 */
package com.velvaren.norlenex.huawei

import android.app.Activity
import android.os.Bundle
import com.velvaren.empikapp.extension.logException

class HuaweiBridgeInterceptorActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logException(Exception("HUAWEI BridgeActivity launch was called (but prevented)"))
        finish()
    }
}
