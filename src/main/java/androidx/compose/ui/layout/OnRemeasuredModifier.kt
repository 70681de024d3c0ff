package androidx.compose.ui.layout

import androidx.compose.ui.Modifier

/**
 * Like other Modifier.Element types, it is placed in a modifier chain.
 */
interface OnRemeasuredModifier :
    Modifier.Element {

    /**
     * Receives the size of the modified layout, packed into a [Long].
     */
    fun b(size: Long)
}
