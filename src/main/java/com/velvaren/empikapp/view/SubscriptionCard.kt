package com.velvaren.empikapp.view

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Only subclasses can call this constructor, so the card is never created directly.
 */
class SubscriptionCard protected constructor() : ConstraintLayout(null)
