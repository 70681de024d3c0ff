/*
 * A text view for the invite code with a shorthand click setter.
 */
package com.velvaren.empikapp.ui.account.membergetmember.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The user's invite code, copied when tapped.
 */
class VelvarenCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    /**
     * Each call replaces the previous click listener, and the clicked view is not passed on to
     * action.
     */
    fun setOnClick(action: () -> Unit) = setOnClickListener { action() }
}
