package com.velvaren.empikapp.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import androidx.core.view.isVisible
import com.velvaren.empikapp.databinding.VVelvarenBottomBarBinding
import com.velvaren.empikapp.enums.MenuTab

/**
 * The app's bottom bar: the four menu tabs with the landing page button in the middle. A tap on a
 * tab reports that tab; the middle button reports a reclick, which opens the landing page. It
 * shares the screen's touch lock class, so both can stand in one ViewsWithTouchEventsLockWrapper.
 */
class VelvarenBottomBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayoutWithTouchEventsLock(context, attrs) {

    interface OnBottomBarItemClickListener {
        fun onItemClick(menuTab: MenuTab)
        fun onSelectedItemReclick()
    }

    private val binding = VVelvarenBottomBarBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: OnBottomBarItemClickListener? = null

    /**
     * The middle button3 is not in this map: it has its own listener and is never marked selected.
     */
    private val tabButtons: Map<MenuTab, Button> = mapOf(
        MenuTab.HOME to binding.button1,
        MenuTab.SEARCH to binding.button2,
        MenuTab.LIBRARY to binding.button4,
        MenuTab.ACCOUNT to binding.button5,
    )

    init {
        // Clicks made before setListener are dropped.
        tabButtons.forEach { (menuTab, button) -> button.setOnClickListener { listener?.onItemClick(menuTab) } }
        binding.button3.setOnClickListener { listener?.onSelectedItemReclick() }
        // The account badge and the middle button both start hidden.
        binding.label.isVisible = false
        switchTab(false)
    }

    fun setListener(listener: OnBottomBarItemClickListener) {
        this.listener = listener
    }

    fun setSelectedTab(menuTab: MenuTab?) {
        // A null tab deselects every tab.
        tabButtons.forEach { (tab, button) -> button.isSelected = tab == menuTab }
    }

    /**
     * Shows or hides the landing page button in the middle of the bar.
     */
    fun switchTab(landingPageButtonVisible: Boolean) {
        binding.button3.isVisible = landingPageButtonVisible
    }

    fun setAccountBadgeVisible(visible: Boolean) {
        binding.label.isVisible = visible
    }

    fun setTabTitles(home: String, search: String, middle: String, library: String, account: String) {
        binding.button1.text = home
        binding.button2.text = search
        // button3 is the middle landing page button, so it takes the middle title.
        binding.button3.text = middle
        binding.button4.text = library
        binding.button5.text = account
    }
}
