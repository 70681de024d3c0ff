/*
 * Each invocation calls showLayerItem for the stored item with useKeepAlivePlayer set to false.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

internal class ShowSessionAction(private val layerController: LayerController, private val layerItem: LayerItem): () -> Unit {
    override fun invoke() {
        layerController.showLayerItem(layerItem, useKeepAlivePlayer = false)
    }
}
