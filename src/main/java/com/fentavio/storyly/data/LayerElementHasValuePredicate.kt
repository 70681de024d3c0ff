/*
 * Filter predicate that is true exactly when the element's value is non-null.
 */
package com.fentavio.storyly.data

internal object LayerElementHasValuePredicate : (LayerElement) -> Boolean {
    override fun invoke(layerElement: LayerElement): Boolean {
        return layerElement.value != null
    }
}
