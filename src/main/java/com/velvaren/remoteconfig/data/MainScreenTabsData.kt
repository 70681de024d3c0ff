/*
 * Holds one non-null label string per main-screen tab, six in all.
 */
package com.velvaren.remoteconfig.data

data class MainScreenTabsData(
    val all: String,
    val ebooks: String,
    val audiobooks: String,
    val podcasts: String,
    val magazines: String,
    val sportChannel: String,
)
