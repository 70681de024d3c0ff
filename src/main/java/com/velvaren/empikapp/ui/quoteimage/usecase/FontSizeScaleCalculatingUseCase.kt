package com.velvaren.empikapp.ui.quoteimage.usecase

class FontSizeScaleCalculatingUseCase {
    // Maps 0..100 to a font scale: 0.4..1.0 up to 50, then 1.0..3.0 above it.
    fun calculateFontScale(percent: Int): Float {
        val normalized = percent / 100f
        return if (percent > 50) {
            // Above 50 the slope is steeper: 75 gives a = 0.5 and a scale of 2.0, 100 gives 3.0.
            val a = (normalized - 0.5f) / 0.5f
            1f + 2f * a
        } else {
            // Both branches meet at 50, where a = 1 and the scale is exactly 1.0; 0 gives 0.4.
            val a = normalized / 0.5f
            0.4f + 0.6f * a
        }
    }

    companion object
}
