/*
 * The two tile styles; their order matters because MessageTile picks them by ordinal from an XML
 * int.
 */
package com.velvaren.norlenex.design.views

enum class MessageTileType {
    INFO,
    WARNING
}
