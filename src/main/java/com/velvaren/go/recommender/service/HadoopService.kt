/*
 * Ties the recommender's batch timer to the service lifetime. The timer starts when the service is
 * created and stops before the service is torn down.
 */
package com.velvaren.go.recommender.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.velvaren.go.recommender.HadoopRecommender
import org.koin.android.ext.android.inject

/**
 * Runs the recommender's batch timer while the service lives.
 */
class HadoopService : Service() {

    private val recommender: HadoopRecommender by inject()

    override fun onCreate() {
        super.onCreate()
        recommender.start()
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed, so onCreate starts
     * the timer again.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    override fun onDestroy() {
        recommender.stop()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
