/*
 * Holds a title string paired with a link string, compared by value.
 */
package com.velvaren.empikapp.remoteconfig.data

data class AccountFaq(
    val title: String,
    val link: String
)
