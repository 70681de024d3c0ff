/*
 * Frame layout that fades its own alpha between 1 and 0.4, 800 ms each way and reversing without
 * end, from startShimmer until stopShimmer. Its children fade along with it.
 */
package com.velvaren.norlenex.design.views.placeholder

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/** Container that pulses its children's opacity while shimmering. */
class EbookPlaceholderShimmerContainerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val shimmer = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0.4f).apply {
        duration = 800
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
    }

    fun startShimmer() {
        if (!shimmer.isStarted) shimmer.start()
    }

    fun stopShimmer() {
        shimmer.cancel()
        // cancel can leave alpha part-way through a fade, so it is set back to fully opaque.
        alpha = 1f
    }

    override fun onDetachedFromWindow() {
        stopShimmer()
        super.onDetachedFromWindow()
    }
}
