/*
 * Gives the recommender library a device id and user agent, both read once at construction.
 * Construction throws ClassCastException if the stored device data is not a String.
 */
package com.velvaren.empikapp.analytics.hadoop

import com.velvaren.empikapp.ui.login.data.IDeviceIdStoreManager
import com.velvaren.empikapp.util.userAgent
import com.velvaren.go.recommender.IHadoopConfigWrapper

class HadoopConfigWrapper(
  deviceStoreManager: IDeviceIdStoreManager
) : IHadoopConfigWrapper {

  private val deviceId: String = deviceStoreManager.data as String
  private val userAgent: String = userAgent()

  override fun getUserAgent() = userAgent

  override fun getDeviceId() = deviceId
}
