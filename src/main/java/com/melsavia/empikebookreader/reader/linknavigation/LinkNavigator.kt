/*
 * Contract for handing a link to a navigator and registering its callback.
 */
package com.melsavia.empikebookreader.reader.linknavigation

interface LinkNavigator {
    fun navigate(link: String)

    fun setCallback(callback: LinkNavigatorCallback?)
}
