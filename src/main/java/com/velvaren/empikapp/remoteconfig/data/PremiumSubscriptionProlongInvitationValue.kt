/*
 * Groups invitation flags and a day count with three layouts of one nested type; no property is
 * nullable or defaulted, so every value must be supplied.
 */
package com.velvaren.empikapp.remoteconfig.data

data class PremiumSubscriptionProlongInvitationValue(
    val invitationEnabled: Boolean,
    val dismissDays: Int,
    val openInExternalBrowser: Boolean,
    val home: PremiumSubscriptionProlongInvitationLayoutValue,
    val library: PremiumSubscriptionProlongInvitationLayoutValue,
    val subscription: PremiumSubscriptionProlongInvitationLayoutValue
) {
    /**
     * Shared shape for the home, library and subscription layouts: a button title plus a
     * description.
     */
    data class PremiumSubscriptionProlongInvitationLayoutValue(
        val buttonTitle: String,
        val description: String
    )
}
