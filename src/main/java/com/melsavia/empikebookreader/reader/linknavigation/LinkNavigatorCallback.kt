/*
 * Receiver of resolved link targets: a website, an email address, an anchor inside a page, or a
 * whole page.
 */
package com.melsavia.empikebookreader.reader.linknavigation

interface LinkNavigatorCallback {
    fun openWebsite(url: String)
    fun openEmail(address: String)
    fun openAnchor(href: String, anchor: String)
    fun openPage(href: String)
}
