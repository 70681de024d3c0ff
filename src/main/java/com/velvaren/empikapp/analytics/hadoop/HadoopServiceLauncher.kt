/*
 * Starts the recommender library's background service. The result is the started component, or
 * Unit after the stack trace is printed when starting throws.
 */
package com.velvaren.empikapp.analytics.hadoop

import android.content.Context
import android.content.Intent

import com.velvaren.go.recommender.service.HadoopService

class HadoopServiceLauncher(
  private val context: Context
) {

  fun startHadoopService(): Any? {
    return try {
      context.startService(Intent(context, HadoopService::class.java))
    } catch (exception: Exception) {
      exception.printStackTrace()
    }
  }
}
