package androidx.compose.ui.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density

/**
 * A modifier that supplies parent data for the layout it is applied to.
 */
interface ParentDataModifier : Modifier.Element {
    /**
     * Modify the parent data in [parentData] and return the new value.
     *
     * @param parentData The parent data to be modified.
     */
    fun Density.x(parentData: Any?): Any?
}
