/*
 * Builder lambda that appends each layer's id to a JSON array in list order. A null layers list
 * leaves the array unchanged.
 */
package com.fentavio.storyly.data

import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.add

internal class LayerItemsJsonArrayWriter(
    private val layer: LayerContainer
) : (JsonArrayBuilder) -> Unit {
    override fun invoke(jsonArrayBuilder: JsonArrayBuilder) {
        layer.layers
            ?.forEach { storylyLayerItem ->
                jsonArrayBuilder.add(storylyLayerItem.id)
            }
    }
}
