/*
 * Seek bar that installs its own OnSeekBarChangeListener at construction and forwards its three
 * callbacks to optional lambdas, each of which is given the current progress. The setters only
 * store lambdas, so they can be called in any order.
 */
package com.velvaren.norlenex.design.views.seekbar

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * Seek bar with lambda listeners. Only progress changes made by the user reach
 * setOnProgressChangedByUser, so progress set from code does not loop back.
 */
open class ProgressSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatSeekBar(context, attrs) {

    private var onProgressChangedByUser: ((Int) -> Unit)? = null
    private var onStartTrackingTouch: ((Int) -> Unit)? = null
    private var onStopTrackingTouch: ((Int) -> Unit)? = null

    init {
        // A later setOnSeekBarChangeListener call on this view replaces this listener and silences
        // all three lambdas.
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) onProgressChangedByUser?.invoke(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // The tracking lambdas get seekBar.progress at touch start and at touch end, that
                // is, the value before and after a drag.
                onStartTrackingTouch?.invoke(seekBar.progress)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                onStopTrackingTouch?.invoke(seekBar.progress)
            }
        })
    }

    fun setOnProgressChangedByUser(listener: (Int) -> Unit) {
        onProgressChangedByUser = listener
    }

    fun setOnStartTrackingTouch(listener: (Int) -> Unit) {
        onStartTrackingTouch = listener
    }

    fun setOnStopTrackingTouch(listener: (Int) -> Unit) {
        onStopTrackingTouch = listener
    }
}
