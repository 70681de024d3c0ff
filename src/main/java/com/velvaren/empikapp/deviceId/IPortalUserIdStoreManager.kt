/*
 * Makes the account package's IPortalUserIdStoreManager reachable under this package's name.
 */
package com.velvaren.empikapp.deviceId

typealias IPortalUserIdStoreManager = com.velvaren.empikapp.ui.account.main.data.IPortalUserIdStoreManager
