package com.velvaren.empikapp.ui.common

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.velvaren.norlenex.kidsmode.ui.utils.BaseKidsModeFragment

/**
 * Holds back intents that arrive before the view exists until deliverPendingIntent is called.
 */
abstract class BaseTabFragment : BaseKidsModeFragment(), ITabFragment {

    private var pendingIntent: Intent? = null
    private var pendingFlag: Boolean = false
    private var tabActive = false
    private var viewCreated = false

    override fun onTabSelected() {
        if (!tabActive) {
            onTabRefresh()
        }
    }

    open fun handleIntent(intent: Intent?, flag: Boolean) {}

    /**
     * Calls handleIntent even when nothing is pending, passing null and false.
     */
    open fun deliverPendingIntent() {
        handleIntent(pendingIntent, pendingFlag)
        pendingIntent = null
        pendingFlag = false
    }

    open fun receiveIntent(intent: Intent?, flag: Boolean) {
        if (viewCreated) {
            handleIntent(intent, flag)
        } else {
            // Only the latest intent is kept; an earlier one still pending is overwritten.
            pendingIntent = intent
            pendingFlag = flag
        }
    }

    override fun onPageScrolled(position: Int) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pending intents are not delivered here; subclasses must call deliverPendingIntent.
        viewCreated = true
    }

    protected fun setTabActive(active: Boolean) {
        // When true, onTabSelected skips its refresh.
        this.tabActive = active
    }
}
