/*
 * Walks Context wrappers to find the hosting Activity or LifecycleOwner.
 */
package com.velvaren.empikapp.mvi

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.LifecycleOwner

/**
 * Recurses until it reaches an Activity or a null base.
 */
fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext?.findActivity()
    else -> null
}

/**
 * Tries the context, then one wrapper level, and throws ClassCastException if both casts fail.
 */
fun Context.findLifecycleOwner(): LifecycleOwner {
    return try {
        this as LifecycleOwner
    } catch (exception: ClassCastException) {
        ((this as ContextWrapper).baseContext) as LifecycleOwner
    }
}
