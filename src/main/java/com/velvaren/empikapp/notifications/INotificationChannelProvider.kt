/*
 * Contract for creating the general, playback and alert notification channels.
 */
package com.velvaren.empikapp.notifications

interface INotificationChannelProvider {
    fun createGeneralChannel()
    fun createPlaybackChannel()
    fun createAlertChannel()
}
