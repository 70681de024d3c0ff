/*
 * Carries what the UI needs for the premium prolong invitation: whether to show it, days left, two
 * target URLs and separate texts for the home, library and subscription screens.
 */
package com.velvaren.empikapp.ui.account.subscriptions.data

data class ProlongPremiumInvitationData(
    val shouldShowBanner: Boolean,
    val openInExternalBrowser: Boolean = false,
    val subscriptionDaysLeft: Int = 0,

    val prolongPremiumWebViewUrl: String = "",
    val prolongPremiumExternalBrowserUrl: String = "",

    val homeInvitationLayoutData: PremiumInvitationLayoutData = PremiumInvitationLayoutData(),
    val libraryInvitationLayoutData: PremiumInvitationLayoutData = PremiumInvitationLayoutData(),
    val subscriptionInvitationLayoutData: PremiumInvitationLayoutData = PremiumInvitationLayoutData()
) {
    /**
     * With openInExternalBrowser at its default of false this returns prolongPremiumWebViewUrl;
     * both URLs default to empty strings.
     */
    val url: String
        get() = when (openInExternalBrowser) {
            false -> prolongPremiumWebViewUrl
            true -> prolongPremiumExternalBrowserUrl
        }

    data class PremiumInvitationLayoutData(
        val description: String = "",
        val buttonText: String = ""
    )
}
