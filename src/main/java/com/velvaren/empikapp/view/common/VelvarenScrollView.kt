package com.velvaren.empikapp.view.common

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/** The app's scroll container for screen content. */
class VelvarenScrollView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs)
