/*
 * Keeps the portal user id in its own named SharedPreferences file. Get, save and clear of the
 * single String value are delegated to SharedPreferencesHelper.
 */
package com.velvaren.empikapp.ui.account.main.data

import android.content.Context

import com.velvaren.empikapp.util.SharedPreferencesHelper

class SPPortalUserIdStoreManager(
    private val context: Context,
) : IPortalUserIdStoreManager {

    private val helper = SharedPreferencesHelper(
        context,
        "PORTAL_USER_ID_PREFERENCES",
        String::class.java
    )

    override fun getData(): String? = helper.get()

    override fun clear() = helper.clear()

    override fun setData(data: String) = helper.save(data)
}
