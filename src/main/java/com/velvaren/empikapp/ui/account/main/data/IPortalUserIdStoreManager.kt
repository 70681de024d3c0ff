/*
 * Narrows the generic string store to portal user ids: saving calls setData, and clearing calls
 * clear.
 */
package com.velvaren.empikapp.ui.account.main.data

import com.velvaren.empikapp.mvp.IStoreManager

interface IPortalUserIdStoreManager : IStoreManager<String> {
    fun savePortalUserId(portalUserId: String) = setData(portalUserId)

    fun clearPortalUserId() = clear()
}
