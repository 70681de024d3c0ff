/*
 * Creates notification channels through NotificationChannelsHelper on a NotificationManager that
 * may be null. Each method reads three string resources (the third, S5, is shared by all channels)
 * and passes them with IMPORTANCE_LOW and the manager. The playback method also deletes a channel
 * with another id first and then configures the new channel.
 */
package com.velvaren.empikapp.notifications

import android.app.NotificationManager
import android.content.Context
import com.velvaren.empikapp.R
import com.velvaren.empikapp.extension.setupPlaybackChannel
import com.velvaren.empikapp.util.listener.NotificationChannelsHelper

class NotificationChannelProvider(
    private val context: Context,
    private val notificationManager: NotificationManager?
) : INotificationChannelProvider {

    override fun createGeneralChannel() {
        // With a null manager this method does nothing, and the same holds for the other two.
        notificationManager?.let {
            NotificationChannelsHelper.createChannel(
                context.getString(R.string.U5),
                context.getString(R.string.Y5),
                context.getString(R.string.S5),
                NotificationManager.IMPORTANCE_LOW,
                it
            )
        }
    }

    override fun createPlaybackChannel() {
        notificationManager?.let {
            // Deletes the channel under the V5 id before creating the W5 one, so the V5 channel
            // does not remain alongside it.
            NotificationChannelsHelper.deleteChannel(context.getString(R.string.V5), it)
            NotificationChannelsHelper.createChannel(
                context.getString(R.string.W5),
                context.getString(R.string.Z5),
                context.getString(R.string.S5),
                NotificationManager.IMPORTANCE_LOW,
                it
            )?.apply {
                // createChannel can return null, so the playback setup runs only when a channel
                // object comes back.
                setupPlaybackChannel(this)
            }
        }
    }

    override fun createAlertChannel() {
        notificationManager?.let {
            NotificationChannelsHelper.createChannel(
                context.getString(R.string.T5),
                context.getString(R.string.X5),
                context.getString(R.string.S5),
                NotificationManager.IMPORTANCE_LOW,
                it
            )
        }
    }
}
