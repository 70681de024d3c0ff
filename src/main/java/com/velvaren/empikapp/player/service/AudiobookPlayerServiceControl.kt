/*
 * Enumerates five player-service commands that AudiobookPlayerServiceNotifier carries as events.
 */
package com.velvaren.empikapp.player.service

enum class AudiobookPlayerServiceControl {
    REFRESH_SKIP_VALUES,
    REFRESH_VOLUME_SETTINGS,
    STOP,
    SNOOZE_ENDED,
    PAUSE
}
