/*
 * Palette choices that each button's setColor maps onto its own styles.
 */
package com.velvaren.norlenex.design.views.buttons

enum class VelvarenButtonColor {
    BRAND,
    BRAND_BLACK_TEXT,
    KIDS_MODE
}
