/*
 * Models audiobook playback rates as a sealed hierarchy whose identity is only its Float speed.
 * Five fixed subclasses cover 1 to 2 in quarter steps, and Custom carries any other value.
 * fromSpeed maps a float back to the matching subclass, and since equality and hashing use speed
 * alone, Custom(1.5f) equals TwoQuartersFaster().
 */
package com.velvaren.empikapp.enums

sealed class AudioBookPlaybackSpeed(val speed: Float) {

    /**
     * Float.toString gives "1.0" for 1f, so this shows "1"; 1.25f stays "1.25".
     */
    fun toDisplayString() = speed.toString().removeSuffix(".0")

    class Normal : AudioBookPlaybackSpeed(1f)
    class OneQuarterFaster : AudioBookPlaybackSpeed(1.25f)
    class TwoQuartersFaster : AudioBookPlaybackSpeed(1.5f)
    class ThreeQuartersFaster : AudioBookPlaybackSpeed(1.75f)
    class Double : AudioBookPlaybackSpeed(2f)
    class Custom(speed: Float) : AudioBookPlaybackSpeed(speed)

    override fun equals(other: Any?): Boolean {
        return other is AudioBookPlaybackSpeed && other.speed == this.speed
    }

    override fun hashCode(): Int {
        return speed.hashCode()
    }

    companion object {
        fun fromSpeed(speed: Float) = when (speed) {
            1f -> Normal()
            1.25f -> OneQuarterFaster()
            1.5f -> TwoQuartersFaster()
            1.75f -> ThreeQuartersFaster()
            2f -> Double()
            else -> Custom(speed)
        }

        fun getStandardSpeeds() =
            listOf(Normal(), OneQuarterFaster(), TwoQuartersFaster(), ThreeQuartersFaster(), Double())
    }
}
