/*
 * Receiver that reports Bluetooth audio connection changes to a callback. Register it with
 * getIntentFilter, which lists the audio profile's state change and the link connect and
 * disconnect actions.
 */
package com.velvaren.empikapp.ui.audiobook.receiver

import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * Calls [onConnectionChanged] when a Bluetooth audio device connects or disconnects.
 */
class BluetoothHeadsetConnectionReceiver(
    private val onConnectionChanged: () -> Unit
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Neither the action nor the extras are read, so any matching broadcast, connect or
        // disconnect, fires the callback the same way.
        onConnectionChanged()
    }

    companion object {
        fun getIntentFilter() = IntentFilter().apply {
            addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
            addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
            addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        }
    }
}
