/*
 * Overrides the message and negative-button string resources that BasePermissionDialog uses for
 * the notifications permission prompt.
 */
package com.velvaren.empikapp.ui.account.notificationspermission

import com.velvaren.empikapp.R
import com.velvaren.empikapp.view.common.BasePermissionDialog

class NotificationsPermissionDialog : BasePermissionDialog() {

    override fun getMessageRes(): Int = R.string.k6
    override fun getNegativeButtonTextRes(): Int = R.string.j6

    companion object {
        fun newInstance() = NotificationsPermissionDialog()
    }
}
