/*
 * The load state that ImageViewWithInternetResource keeps for its image request.
 */
package com.velvaren.empikapp.view.common

enum class ImageStatus {
    UNINITIALISED,
    LOADING,
    FAILED,
    LOADED
}
