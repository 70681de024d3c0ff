/*
 * Declares the hook a screen implements to animate bottom bar tab changes.
 */
package com.velvaren.empikapp.ui.basebottombar

import com.velvaren.empikapp.enums.MenuTab

interface BottomBarHandler {

    fun handleTabChange(previousMenuTab: MenuTab?, currentMenuTab: MenuTab?)
}
