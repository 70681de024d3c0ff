/*
 * Sealed set of intents the subscription dialog reports, such as being shown.
 */
package com.velvaren.empikapp.ui.b2b.model

sealed class B2BSubscriptionIntent {
    object DialogShown : B2BSubscriptionIntent()
}
