/*
 * Lists the inputs the mini player's view model accepts: data and loading requests, clicks on the
 * player, read, play, pause and rewind, dismissal, activity pause and resume, and confirmation of
 * the Wi-Fi popup with its CheckWifiSource.
 */
package com.velvaren.empikapp.view.miniplayer.model

sealed class MiniPlayerIntent {
    object DataRequested : MiniPlayerIntent()
    object PlayerClicked : MiniPlayerIntent()
    object ReadButtonClicked : MiniPlayerIntent()
    object PlayerDismissed : MiniPlayerIntent()
    data class WifiRuleViolatedPopupConfirmed(val source: CheckWifiSource) : MiniPlayerIntent()
    object PlayClicked : MiniPlayerIntent()
    object PauseClicked : MiniPlayerIntent()
    object RewindClicked : MiniPlayerIntent()
    object LoadingRequested : MiniPlayerIntent()
    object ActivityPaused : MiniPlayerIntent()
    object ActivityResumed : MiniPlayerIntent()
}
