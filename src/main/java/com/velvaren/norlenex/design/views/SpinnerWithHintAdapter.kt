/*
 * Adapts an array for a Spinner whose first item acts as a hint. Item 0 is drawn in the hint
 * colour and cannot be chosen unless allowHintSelection is set. Both the closed view and the
 * dropdown rows pass through applyItemColor. With darkTheme set, the hint and the normal items
 * share one dark-theme colour.
 */
package com.velvaren.norlenex.design.views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.velvaren.norlenex.design.R

class SpinnerWithHintAdapter<T>(
    contextValue: Context,
    private val resourceId: Int,
    private val items: Array<T>,
    private val allowHintSelection: Boolean,
    private val darkTheme: Boolean
) : ArrayAdapter<T?>(contextValue, resourceId, items) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        super.getDropDownView(position, convertView, parent).applyItemColor(position)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        super.getDropDownView(position, convertView, parent).applyItemColor(position)

    override fun isEnabled(position: Int): Boolean {
        // With hint selection disallowed, position 0 is disabled and every other position is
        // enabled without consulting super.
        return if (allowHintSelection) {
            super.isEnabled(position)
        } else position != 0
    }

    private fun View.applyItemColor(position: Int): View {
        // The cast needs the root of resourceId's layout to be a TextView; any other view throws
        // ClassCastException.
        with(this as TextView) {
            if (position == 0) {
                setTextColor(
                    ContextCompat.getColor(
                        this@SpinnerWithHintAdapter.context,
                        if (darkTheme) R.color.text_dark_theme else R.color.text_hint
                    )
                )
            } else {
                setTextColor(
                    ContextCompat.getColor(
                        this@SpinnerWithHintAdapter.context,
                        if (darkTheme) R.color.text_dark_theme else R.color.text_primary
                    )
                )
            }

            return this
        }
    }
}
