/*
 * Provides the app's standard schedulers and a transformer for Observable, Maybe and Completable
 * streams. The transformer subscribes them on the IO scheduler and delivers their results on the
 * Android main thread.
 */
package com.velvaren.empikapp.rx

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class RxAndroidTransformer : IRxAndroidTransformer {
    /**
     * Schedulers are read once at construction, so the getters always return the same instances.
     */
    override val computationScheduler: Scheduler = Schedulers.computation()
    
    override val ioScheduler: Scheduler = Schedulers.io()
    
    override val mainThreadScheduler: Scheduler = AndroidSchedulers.mainThread()
    
    override fun getTransformer(): RxTransformer<Any> {
        // Each call builds a new transformer object, whose three apply overloads cover the stream
        // types combined in RxTransformer.
        return object : RxTransformer<Any> {
            override fun apply(observable: Observable<Any>): ObservableSource<Any> {
                // subscribeOn decides where the upstream work starts, while observeOn moves
                // downstream events to the main thread.
                return observable
                    .subscribeOn(ioScheduler)
                    .observeOn(mainThreadScheduler)
            }
            
            override fun apply(maybe: Maybe<Any>): MaybeSource<Any> {
                return maybe
                    .subscribeOn(ioScheduler)
                    .observeOn(mainThreadScheduler)
            }
            
            override fun apply(completable: Completable): CompletableSource {
                return completable
                    .subscribeOn(ioScheduler)
                    .observeOn(mainThreadScheduler)
            }
        }
    }
}
