/*
 * Steps a playback speed by 0.05 within 0.50–3.00; e.g. 2.98 increases to 3.00, not 3.03.
 */
package com.velvaren.empikapp.view.audiobook.playbackspeed.usecase

class PlaybackSpeedChangeUseCase {
    val minSpeed: Float = 0.50f
    val maxSpeed: Float = 3.00f
    val step: Float = 0.05f
    val decimals: Int = 2

    fun increase(speed: Float): Float = (speed + step).coerceAtMost(maxSpeed)
    fun decrease(speed: Float): Float = (speed - step).coerceAtLeast(minSpeed)
}
