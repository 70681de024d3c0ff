/*
 * Gives MVI activities a kids-mode check that reads the Koin-injected IAppStatusProvider on every
 * call, and a snackbar factory that hands the view to SnackbarHelper.
 */
package com.velvaren.norlenex.kidsmode.ui.utils

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.mvi.ui.BaseMVIActivity
import com.velvaren.empikapp.util.IAppStatusProvider
import com.velvaren.norlenex.design.utils.SnackbarHelper
import org.koin.java.KoinJavaComponent

/**
 * MVI activity that reads kids mode, like [BaseKidsModeActivity].
 */
abstract class BaseMVIKidsModeActivity<STATE, EFFECT, INTENT, VM : BaseViewModel<STATE, EFFECT, INTENT>> :
    BaseMVIActivity<STATE, EFFECT, INTENT, VM>() {
    private val appStatusProvider: IAppStatusProvider by KoinJavaComponent.inject(IAppStatusProvider::class.java)

    fun isKidsModeEnabled(): Boolean = appStatusProvider.isKidsModeEnabled()

    fun isKidsMode(): Boolean = isKidsModeEnabled()

    fun isKidsModeActive(): Boolean = isKidsModeEnabled()

    /**
     * This is the property form of the same check. JvmName renames its getter so it does not clash
     * on the JVM with the isKidsModeActive function, which has the same signature.
     */
    val isKidsModeActive: Boolean
        @JvmName("isKidsModeActiveValue") get() = isKidsModeEnabled()

    fun createSnackbar(view: View): Snackbar = SnackbarHelper.createSnackbar(view)
}
