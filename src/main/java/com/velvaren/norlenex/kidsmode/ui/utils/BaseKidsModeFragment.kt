/*
 * Gives fragments a kids-mode check that asks the Koin-injected IAppStatusProvider on every call.
 * The provider is resolved on first use, and isKidsMode is only another name for
 * isKidsModeEnabled.
 */
package com.velvaren.norlenex.kidsmode.ui.utils

import com.velvaren.empikapp.ui.common.BaseFragment
import com.velvaren.empikapp.util.IAppStatusProvider
import org.koin.java.KoinJavaComponent

/**
 * Fragment that reads kids mode, like [BaseKidsModeActivity].
 */
abstract class BaseKidsModeFragment : BaseFragment() {
    private val appStatusProvider: IAppStatusProvider by KoinJavaComponent.inject(IAppStatusProvider::class.java)

    fun isKidsModeEnabled(): Boolean = appStatusProvider.isKidsModeEnabled()

    fun isKidsMode(): Boolean = isKidsModeEnabled()
}
