package com.velvaren.subscription.ui.limitdetails.model

/**
 * The limit details screen has no one-time effects.
 */
sealed class LimitDetailsViewEffect
