package com.velvaren.empikapp.ui.landingpage.adapter

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Shrinks the cards beside the current one, so the carousel shows them smaller at its edges.
 */
class SubscriptionViewPagerTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        // Worked example: position 0 gives 1.0, ±0.5 gives 0.95, and ±1 or beyond gives 0.9.
        val scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - abs(position).coerceAtMost(1f))
        // Only the height shrinks; the width stays full.
        page.scaleY = scale
    }

    private companion object {
        const val MIN_SCALE = 0.9f
    }
}
