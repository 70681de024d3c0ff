/*
 * Adds a Notification extension that sets the notification's number field to 0 through a private
 * helper.
 */
package com.velvaren.empikapp.player.service

import android.app.Notification

fun Notification.resetNotificationNumber() {
    clearNumber()
}

private fun Notification.clearNumber() {
    number = 0
}
