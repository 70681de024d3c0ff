package com.velvaren.empikapp.view.miniplayer.model

/**
 * What the mini player was doing when the Wi-Fi-only rule stopped it.
 */
sealed class CheckWifiSource {
    /**
     * The source is carried from ShowWifiRuleViolatedPopup back into
     * WifiRuleViolatedPopupConfirmed.
     */
    object OngoingPlayer : CheckWifiSource()
    object StartPlayer : CheckWifiSource()
}
