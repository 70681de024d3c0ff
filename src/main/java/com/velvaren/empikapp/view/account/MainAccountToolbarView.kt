/*
 * Inflates the account toolbar layout into this FrameLayout and forwards taps on its settings icon
 * to a listener that the host registers. The click handler is attached during construction, but
 * the listener is looked up only when a tap arrives, so setOnAccountToolbarClickListener may be
 * called at any time before the first tap. applyKidsMode switches the title style, icon tint and
 * background together.
 */
package com.velvaren.empikapp.view.account

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.VAccountToolbarBinding
import com.velvaren.empikapp.extension.getLayoutInflater
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.norlenex.design.views.utils.setKidsBackground
import com.velvaren.norlenex.design.views.utils.setKidsTextStyle
import com.velvaren.norlenex.design.views.utils.setKidsTintColor

/**
 * View of toolbar for Account fragment
 */
class MainAccountToolbarView(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this view.
     */
    private val binding: VAccountToolbarBinding =
        VAccountToolbarBinding.inflate(context.getLayoutInflater(), this, true)

    private var clickListener: AccountToolbarClickListener? = null

    init {
        setupSettingsClickListener()
    }

    private fun setupSettingsClickListener() {
        binding.accountToolbarSettingsIconView.setOnClickAntiSpam {
            // A tap before any listener is set throws instead of being ignored.
            if (clickListener == null)
                throw IllegalStateException("AccountToolbarClickListener must be set.")

            clickListener?.onSettingsClick()
        }
    }

    fun applyKidsMode(isKidsMode: Boolean) {
        binding.accountToolbarTitleView.setKidsTextStyle(isKidsMode)
        binding.accountToolbarSettingsIconView.setKidsTintColor(isKidsMode, R.color.n)
        binding.root.setKidsBackground(isKidsMode)
    }

    fun setOnAccountToolbarClickListener(accountToolbarClickListener: AccountToolbarClickListener) {
        clickListener = accountToolbarClickListener
    }

    interface AccountToolbarClickListener {
        fun onSettingsClick()
    }
}
