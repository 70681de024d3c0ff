/*
 * Sealed base type, so every subclass must supply both a url and a variant string.
 */
package com.velvaren.remoteconfig.data

sealed class UpsellBanner {
    abstract val url: String
    abstract val variant: String
}
