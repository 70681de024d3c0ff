package androidx.compose.ui.layout

import androidx.compose.ui.Modifier

/**
 * Being a Modifier.Element, it can sit in any modifier chain.
 */
interface OnGloballyPositionedModifier : Modifier.Element {

    /**
     * Receives the [LayoutCoordinates] of the modified layout.
     */
    fun A(coordinates: LayoutCoordinates)
}
