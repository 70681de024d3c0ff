package com.velvaren.norlenex.design.views.buttons

fun VelvarenButtonColor.toTertiaryButtonColor() = when (this) {
    VelvarenButtonColor.BRAND -> VelvarenTertiaryButtonColor.BRAND
    // BRAND_BLACK_TEXT has no tertiary variant of its own, so it falls back to the BRAND tertiary
    // colours.
    VelvarenButtonColor.BRAND_BLACK_TEXT -> VelvarenTertiaryButtonColor.BRAND
    VelvarenButtonColor.KIDS_MODE -> VelvarenTertiaryButtonColor.KIDS_MODE
}
