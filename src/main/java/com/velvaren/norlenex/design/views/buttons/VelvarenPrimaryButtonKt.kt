package com.velvaren.norlenex.design.views.buttons

/**
 * A one-to-one mapping. Adding an VelvarenButtonColor value fails to compile until it is handled
 * here.
 */
fun VelvarenButtonColor.toPrimaryColor(): VelvarenPrimaryButtonColor {
    return when (this) {
        VelvarenButtonColor.BRAND -> VelvarenPrimaryButtonColor.BRAND
        VelvarenButtonColor.BRAND_BLACK_TEXT -> VelvarenPrimaryButtonColor.BRAND_BLACK_TEXT
        VelvarenButtonColor.KIDS_MODE -> VelvarenPrimaryButtonColor.KIDS_MODE
    }
}
