package com.velvaren.empikapp.ui.home.modularscreen

import android.app.Activity
import com.velvaren.destination.Destination
import com.velvaren.empikapp.enums.ModuleType
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.home.HomeModel
import com.velvaren.empikapp.mvp.IServerOrLocalErrorPlaceholderPresenterView
import com.velvaren.empikapp.ui.audiobook.WifiDownloadSettingsPresenterView
import com.velvaren.empikapp.ui.home.main.HomeTab
import com.velvaren.remoteconfig.data.B2BSubscription
import com.velvaren.storyly.StorylyConfig

/**
 * One home tab page: its modules, what they open, and the dialogs shown over it.
 */
interface ModularScreenPresenterView : IServerOrLocalErrorPlaceholderPresenterView, WifiDownloadSettingsPresenterView {
    fun currentTab(): HomeTab
    fun getHostActivity(): Activity?
    fun showLoading()
    fun hideLoading()
    fun showHomeModel(modularScreenModel: HomeModel)
    fun onModulesLoaded()
    fun reloadScreen()
    fun hasModule(moduleType: ModuleType): Boolean
    fun setRecentlyReadBooks(list: List<BookModel>)
    fun setStorylyConfig(storylyConfig: StorylyConfig)
    fun openStorylyStory(type: Int, id: Int?): Boolean
    fun navigateTo(destination: Destination)
    fun showBookDetails(bookModel: BookModel)
    fun openEbook(bookModel: BookModel)
    fun openAudiobook(bookModel: BookModel)
    fun openDeeplink(url: String)
    fun openWebUrl(url: String)
    fun openGooglePlayPurchase()
    fun openWebPurchase()
    fun showB2BSubscriptionDialog(model: B2BSubscription)
    fun showPremiumOnboarding()
    fun showPremiumFreeDialog(title: String, message: String)
    fun showBatterySavingDialog()
}
