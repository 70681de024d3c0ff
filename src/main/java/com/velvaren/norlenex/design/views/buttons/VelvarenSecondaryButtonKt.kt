package com.velvaren.norlenex.design.views.buttons

/**
 * Every value maps to the only secondary style. The exhaustive when stops compiling if a
 * VelvarenButtonColor value is added.
 */
fun VelvarenButtonColor.toSecondaryColor(): VelvarenSecondaryButtonColor {
    return when (this) {
        VelvarenButtonColor.KIDS_MODE -> VelvarenSecondaryButtonColor.BRAND
        VelvarenButtonColor.BRAND -> VelvarenSecondaryButtonColor.BRAND
        VelvarenButtonColor.BRAND_BLACK_TEXT -> VelvarenSecondaryButtonColor.BRAND
    }
}
