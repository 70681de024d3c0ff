/*
 * Saves the flag saying an update is waiting for an app restart.
 */
package com.velvaren.inappupdate.data

import com.velvaren.empikapp.mvp.IStoreManager

interface IGooglePlayInAppUpdateRestartStoreManager : IStoreManager<Boolean>
