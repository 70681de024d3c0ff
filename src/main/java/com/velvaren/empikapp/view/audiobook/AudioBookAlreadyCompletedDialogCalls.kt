package com.velvaren.empikapp.view.audiobook

import androidx.fragment.app.FragmentActivity

/**
 * Tells that the audiobook was already listened to the end; [onConfirm] runs on the confirm button.
 */
fun showAudioBookAlreadyCompletedDialog(activity: FragmentActivity, onConfirm: () -> Unit) =
    activity.showBookAlreadyCompletedDialog(onConfirm)
