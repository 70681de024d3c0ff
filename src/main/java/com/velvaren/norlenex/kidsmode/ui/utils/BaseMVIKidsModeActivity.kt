package com.velvaren.norlenex.kidsmode.ui.utils

import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.mvi.ui.BaseMVIActivity
import com.velvaren.empikapp.util.IAppStatusProvider
import org.koin.java.KoinJavaComponent

/**
 * MVI activity that reads kids mode, like [BaseKidsModeActivity].
 */
abstract class BaseMVIKidsModeActivity<STATE, EFFECT, INTENT, VM : BaseViewModel<STATE, EFFECT, INTENT>> :
    BaseMVIActivity<STATE, EFFECT, INTENT, VM>() {
    private val appStatusProvider: IAppStatusProvider by KoinJavaComponent.inject(IAppStatusProvider::class.java)

    fun isKidsModeEnabled(): Boolean = appStatusProvider.isKidsModeEnabled()

    fun isKidsMode(): Boolean = isKidsModeEnabled()
}
