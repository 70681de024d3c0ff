package com.velvaren.empikapp.view.home.common

/**
 * Pixel sizes of a dynamic rotator's covers: each cover is coverWidth x coverHeight, with
 * itemSpacing after it and itemPadding inside it.
 */
data class DynamicRotatorCoverSizes(
    val coverWidth: Int,
    val coverHeight: Int,
    val itemSpacing: Int,
    val itemPadding: Int
)
