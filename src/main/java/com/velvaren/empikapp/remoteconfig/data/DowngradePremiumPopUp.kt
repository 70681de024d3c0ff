/*
 * Holds a title and two text strings, compared field by field.
 */
package com.velvaren.empikapp.remoteconfig.data

data class DowngradePremiumPopUp(
    val title: String,
    val text1: String,
    val text2: String
)
