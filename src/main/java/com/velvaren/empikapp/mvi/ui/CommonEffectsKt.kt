/*
 * Lets a CommonEffectData show itself by handing it, with view and context, to showCommonEffect.
 */
package com.velvaren.empikapp.mvi.ui

import android.content.Context
import android.view.View
import com.velvaren.empikapp.mvi.CommonEffectData

fun CommonEffectData.handleCommonEffect(view: View?, context: Context) = showCommonEffect(this, view, context)
