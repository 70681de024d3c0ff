/*
 * Exposes the presenter's and the use case's speed limits, default speed and step calls as plain
 * functions, and rounds speeds to a given number of decimals.
 */
package com.velvaren.empikapp.view.audiobook.playbackspeed

import com.velvaren.empikapp.enums.AudioBookPlaybackSpeed
import com.velvaren.empikapp.view.audiobook.playbackspeed.usecase.PlaybackSpeedChangeUseCase
import java.math.BigDecimal
import java.math.RoundingMode

/*
 * The call forms this package's sheet and presenter use for the speed range and rounding.
 */

internal fun PlaybackSpeedBottomSheetPresenter.getMaxSpeed(): Float = maxSpeed
internal fun PlaybackSpeedBottomSheetPresenter.getMinSpeed(): Float = minSpeed
internal fun PlaybackSpeedBottomSheetPresenter.getDefaultSpeed(): Float = defaultSpeed

/**
 * Taken from AudioBookPlaybackSpeed.Normal, not from a field of the use case.
 */
internal fun PlaybackSpeedChangeUseCase.getDefaultSpeed(): Float = AudioBookPlaybackSpeed.Normal().speed
internal fun PlaybackSpeedChangeUseCase.getMinSpeed(): Float = minSpeed
internal fun PlaybackSpeedChangeUseCase.getMaxSpeed(): Float = maxSpeed
internal fun PlaybackSpeedChangeUseCase.getDecimalPlaces(): Int = decimals
internal fun PlaybackSpeedChangeUseCase.increaseSpeed(speed: Float): Float = increase(speed)
internal fun PlaybackSpeedChangeUseCase.decreaseSpeed(speed: Float): Float = decrease(speed)

internal fun AudioBookPlaybackSpeed.getSpeed(): Float = speed

/**
 * Built from the float's decimal text, so 1.35f rounds as 1.35 would. HALF_EVEN sends ties to the
 * even digit, so with one decimal 1.25 gives 1.2 and 1.35 gives 1.4.
 */
internal fun roundToDecimals(value: Float, decimals: Int): Double =
    BigDecimal(value.toString()).setScale(decimals, RoundingMode.HALF_EVEN).toDouble()

internal fun roundFloatToDecimals(value: Float, decimals: Int): Float = roundToDecimals(value, decimals).toFloat()
