/*
 * Pairs a message with its tile type, defaulting to INFO; MessageTile.setMessage applies both at
 * once.
 */
package com.velvaren.norlenex.design.views

data class MessageTileModel(
    val message: String,
    val type: MessageTileType = MessageTileType.INFO
)
