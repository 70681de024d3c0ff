/*
 * Re-exports the device id store manager interface under the login data package.
 */
package com.velvaren.empikapp.ui.login.data

typealias IDeviceIdStoreManager = com.velvaren.empikapp.deviceId.IDeviceIdStoreManager
