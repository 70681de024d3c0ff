package com.velvaren.empikapp.ui.common.usecase.share

/**
 * Screen a product is shared from.
 */
enum class ShareScreen {
    PRODUCT_DETAILS,
    READER,
    PLAYER,
    LIBRARY
}
