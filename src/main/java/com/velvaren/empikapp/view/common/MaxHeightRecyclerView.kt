/*
 * A RecyclerView that grows with its content up to a height cap. onMeasure swaps the parent's
 * height spec for an AT_MOST spec of maxHeight. maxHeight comes from the maxHeight attribute as a
 * pixel size.
 */
package com.velvaren.empikapp.view.common

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.velvaren.empikapp.R

class MaxHeightRecyclerView(context: Context, attrs: AttributeSet) :
    RecyclerView(context, attrs) {

    companion object;

    /**
     * This is in pixels, not dp. The value 200 applies when the attribute is missing.
     */
    private var maxHeight = 200

    init {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        if (attrs == null) return

        context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView).apply {
            maxHeight = getDimensionPixelSize(R.styleable.MaxHeightRecyclerView_maxHeight, 200)
            recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height spec is discarded here. An EXACTLY height, or a parent offering less
        // room, does not change the cap.
        super.onMeasure(
            widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                maxHeight,
                MeasureSpec.AT_MOST
            )
        )
    }
}
