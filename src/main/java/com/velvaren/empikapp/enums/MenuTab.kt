/*
 * Lists the four menu tabs; getDefaultTab, static for Java callers, returns HOME.
 */
package com.velvaren.empikapp.enums

enum class MenuTab {
    HOME,
    SEARCH,
    LIBRARY,
    ACCOUNT;

    companion object {

        @JvmStatic
        fun getDefaultTab() = HOME
    }
}
