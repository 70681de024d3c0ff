package com.velvaren.empikapp.ui.account.main.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable

/**
 * A subscription card of an employer's plan, on the plan's own gradient when it has one.
 */
class B2BSubscriptionView(context: Context) : StandardSubscriptionView(context) {

    fun setGradientColors(startColor: String?, endColor: String?) {
        // Both colours are needed; otherwise the background stays as it is.
        if (startColor == null || endColor == null) return
        // A colour string that can't be parsed is ignored and leaves the current background.
        runCatching {
            viewBinding.container.background = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(Color.parseColor(startColor), Color.parseColor(endColor))
            )
        }
    }
}
