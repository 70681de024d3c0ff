package com.velvaren.empikapp.ui.basebottombar

import android.app.Activity
import com.velvaren.empikapp.ui.basebottombar.di.BottomBarAnimProvider

/**
 * The bottom bar animation of [activity]; null for a screen without the bottom bar.
 */
fun findBottomBarAnimProvider(activity: Activity): BottomBarAnimProvider? = activity.bottomBarAnimProvider()
