package com.velvaren.empikapp.ui.audiobook.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * State of the player when the car mode dialog opens; times in milliseconds.
 */
@Parcelize
data class CarModeInitialStateModel(
    val audioBookId: String,
    val coverUrl: String?,
    val sciCoverId: Int,
    val duration: Long,
    val position: Long,
    val isPlaying: Boolean
) : Parcelable
