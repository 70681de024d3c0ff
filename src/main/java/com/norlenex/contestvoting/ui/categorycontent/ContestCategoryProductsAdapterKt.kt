/*
 * Holds the share of a column's width that each product image takes in the grid.
 */
package com.norlenex.contestvoting.ui.categorycontent

internal const val PRODUCT_IMAGE_SIZE_TO_COLUMN_WIDTH_RATIO = 0.9f
