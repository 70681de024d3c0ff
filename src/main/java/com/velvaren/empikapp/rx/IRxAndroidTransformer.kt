/*
 * Supplies computation, IO and main-thread schedulers, plus a transformer that applies one
 * threading policy to streams.
 */
package com.velvaren.empikapp.rx

import io.reactivex.rxjava3.core.Scheduler

interface IRxAndroidTransformer {
    fun getTransformer(): RxTransformer<Any>
    
    val computationScheduler: Scheduler
    
    val ioScheduler: Scheduler
    
    val mainThreadScheduler: Scheduler
}
