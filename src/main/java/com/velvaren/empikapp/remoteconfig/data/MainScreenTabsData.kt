/*
 * Holds five required strings, one for each main-screen tab, compared by value.
 */
package com.velvaren.empikapp.remoteconfig.data

data class MainScreenTabsData(
    val all: String,
    val ebooks: String,
    val audiobooks: String,
    val podcasts: String,
    val magazines: String
)
