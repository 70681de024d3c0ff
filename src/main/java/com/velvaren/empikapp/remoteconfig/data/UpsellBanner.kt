/*
 * Holds six non-null strings for one banner, with no validation applied.
 */
package com.velvaren.empikapp.remoteconfig.data

data class UpsellBanner(
    val variant: String,
    val title: String,
    val subtitle: String,
    val info: String,
    val buttonText: String,
    val url: String,
)
