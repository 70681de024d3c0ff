/*
 * Declares a ConstraintLayout card whose protected constructor takes only a Context.
 */
package com.velvaren.empikapp.view

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout

class SubscriptionCard protected constructor(context: Context) : ConstraintLayout(context)
