/*
 * MVI fragment base for tabs. After the view is created it calls onTabReady only if isAppOnline is
 * true, and each tab selection calls onTabRefresh while tabActive is false.
 */
package com.velvaren.empikapp.ui.common

import android.os.Bundle
import android.view.View
import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.mvi.ui.BaseMVIFragment

abstract class BaseMVITabFragment<STATE, EFFECT, INTENT, viewModel : BaseViewModel<STATE, EFFECT, INTENT>> :
    BaseMVIFragment<STATE, EFFECT, INTENT, viewModel>(), ITabFragment {

    private var tabActive = false
    /**
     * Set in onViewCreated and never reset in this class.
     */
    private var viewCreated = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true
        // If offline when the view is created, onTabReady is not called from here.
        if (isAppOnline()) onTabReady()
    }

    override fun onTabSelected() {
        if (!tabActive) {
            onTabRefresh()
        }
    }

    override fun onPageScrolled(position: Int) {}

    /**
     * Subclasses put their first load here; it runs after the view exists.
     */
    abstract fun onTabReady()
}
