package com.velvaren.empikapp.ui.basebottombar

import android.app.Activity
import com.velvaren.empikapp.ui.basebottombar.di.BottomBarAnimProvider

/**
 * The bottom bar animation of the hosting screen; null for a screen without the bottom bar.
 */
fun Activity.bottomBarAnimProvider(): BottomBarAnimProvider? = this as? BottomBarAnimProvider

fun Activity.getBottomBarAnimProvider(): BottomBarAnimProvider? = bottomBarAnimProvider()

val Activity.bottomBarAnimProvider: BottomBarAnimProvider?
    @JvmName("bottomBarAnimProviderOf") get() = bottomBarAnimProvider()
