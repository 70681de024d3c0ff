package com.velvaren.empikapp.googleplaybilling.ui.successsscreen

import android.app.Activity
import android.view.WindowManager

/** Keeps the window's content out of screenshots and the recent-apps preview. */
internal fun Activity.setWindowFlagSecure() =
    window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
