/*
 * Declares two callbacks that each take an Android View; implementers decide what they do.
 */
package com.velvaren.empikapp.ui.basebottombar.di

import android.view.View

interface BottomBarAnimProvider {
    fun childResumed(view: View)
    fun attachToScroll(view: View)
}
