package com.velvaren.empikapp.ui.account.yoursubscription.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

/**
 * The subscription's status label; an error status is shown in the error colour.
 */
class YourSubscriptionStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    /**
     * Sets the text and the error colour together. Nothing here resets the colour, so the view
     * stays in the error colour afterwards.
     */
    fun setError(status: String) {
        text = status
        setTextColor(ContextCompat.getColor(context, android.R.color.holo_red_dark))
    }
}
