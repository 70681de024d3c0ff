/*
 * Notices when the image helper reports that every image has loaded, by completing a
 * BehaviorSubject that this interactor subscribes to itself. attachView stores the view and calls
 * observeImagesLoaded. That call subscribes to the subject on the io scheduler, observes on the
 * main thread, and keeps the subscription in a CompositeDisposable. It also registers a listener
 * with ImageLoadingHelper that completes the subject. clear disposes the held subscriptions.
 */
package com.velvaren.empikapp.ui.home.modularscreen.interactor

import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.home.modularscreen.ModularScreenPresenterView
import com.velvaren.norlenex.design.utils.ImageLoadingHelper
import com.velvaren.norlenex.design.utils.imagesloading.ImagesLoadingListener
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject

class HomeInitialLoadingInteractor(private val rxAndroidTransformer: IRxAndroidTransformer) :
    IHomeInitialLoadingInteractor {
    private var presenterView: ModularScreenPresenterView? = null
    /**
     * A BehaviorSubject that has completed sends only the completion to any later subscriber, so a
     * repeated attach still sees the finished state.
     */
    private val loadedSubject = BehaviorSubject.create<Unit>()
    private val disposables = CompositeDisposable()
    private lateinit var allImagesLoadedListener: ImagesLoadingListener

    override fun attachView(presenterView: ModularScreenPresenterView?) {
        this.presenterView = presenterView
        observeImagesLoaded()
    }

    fun observeImagesLoaded() {
        val observeImagesLoadingFinished =
            loadedSubject.subscribeOn(rxAndroidTransformer.ioScheduler).observeOn(rxAndroidTransformer.mainThreadScheduler).subscribe()
        // Held here so that clear() can dispose it. Each attachView adds one more subscription.
        disposables.add(observeImagesLoadingFinished)

        // Completes the subject once every image has finished loading
        allImagesLoadedListener = object : ImagesLoadingListener {
            override fun onAllImagesLoaded() {
                loadedSubject.onComplete()
            }
        }

        ImageLoadingHelper.setImagesLoadingListener(allImagesLoadedListener)
    }

    override fun clear() {
        // clear() disposes the subscriptions but leaves the container usable, so a later
        // attachView can add to it again.
        disposables.clear()
    }

}
