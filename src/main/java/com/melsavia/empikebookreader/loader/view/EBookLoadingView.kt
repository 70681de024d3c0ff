/*
 * Stacks a horizontal bar over a centred percent label. showLoading makes the bar indeterminate
 * while no percent is known. updateDownloadProgress switches it back and sets the bar and label
 * together.
 */
package com.melsavia.empikebookreader.loader.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * Download progress of the book being opened: a bar and the percent received.
 */
class EBookLoadingView(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs) {

    /**
     * A max of 100 matches the percent values, so 50 fills half the bar.
     */
    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = MAX_PROGRESS }
    private val progressText = TextView(context).apply { gravity = Gravity.CENTER }

    init {
        orientation = VERTICAL
        addView(progressBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(progressText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * The label keeps whatever text it had before.
     */
    fun showLoading() {
        progressBar.isIndeterminate = true
    }

    fun updateDownloadProgress(progress: Int) {
        progressBar.isIndeterminate = false
        progressBar.progress = progress
        setDownloadProgressText(progress)
    }

    fun setDownloadProgressText(progress: Int) {
        progressText.text = "$progress%"
    }

    /**
     * Changes only the label's text colour.
     */
    fun setKidsModeStyle() {
        progressText.setTextColor(Color.WHITE)
    }

    companion object {
        private const val MAX_PROGRESS = 100
    }
}
