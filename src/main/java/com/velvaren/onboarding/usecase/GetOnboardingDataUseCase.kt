/*
 * Reads and prepares onboarding data. It decides whether cached user data is still inside its
 * storage window, and it rebuilds that cache from the userData that OnboardingManager holds in
 * memory. It also turns artist and category responses into screen models. The manager's userData
 * supplies the content type and selected categories for artist lookups, and category results are
 * written back into the manager's model.
 */
package com.velvaren.onboarding.usecase

import com.velvaren.empikapp.rx.RxOptional
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.onboarding.R
import com.velvaren.onboarding.data.OnboardingManager
import com.velvaren.onboarding.data.database.UserDataWithListItems
import com.velvaren.onboarding.data.database.toDto
import com.velvaren.onboarding.data.dto.OnboardingUserDataDto
import com.velvaren.onboarding.data.model.FavoriteItemModel
import com.velvaren.onboarding.data.model.FavoriteModel
import com.velvaren.onboarding.data.repository.IUserDataRepository
import com.velvaren.onboarding.data.repository.OnboardingRepository
import com.velvaren.onboarding.ui.onboardingStep1ReadOrListen.model.OnboardingContentType
import com.velvaren.remoteconfig.IRemoteConfigProvider

import io.reactivex.rxjava3.core.Maybe

import timber.log.Timber

class GetOnboardingDataUseCase(private val onboardingManager: OnboardingManager,
                               private val userDataRepository: IUserDataRepository,
                               private val remoteConfigProvider: IRemoteConfigProvider,
                               private val onboardingRepository: OnboardingRepository,
                               private val resourceProvider: ResourceProvider
) {

    private fun resetOnboarding() = onboardingManager.clearNoneSelections()

    /**
     * Emits an empty optional once sent data has aged out, while unsent data (no sentTimestamp, so
     * -1) is always returned. Age is counted in whole hours by integer division: data sent 5.9 h
     * ago counts as 5 and is kept while the storage time is 6 or more. With no remote config the
     * window is 0, so any sent data expires at once.
     */
    fun loadCachedUserData(): Maybe<RxOptional<OnboardingUserDataDto>> = Maybe.fromCallable {
        val storageHours = remoteConfigProvider.getOnboardingConfig()?.onboardingDataStorageAfterUploadInHours ?: 0
        val cachedUserData = userDataRepository.getUserData().data
        val lastUpdate = cachedUserData?.userData?.sentTimestamp ?: -1L
        val currentTime = System.currentTimeMillis()
        val hours = (currentTime - lastUpdate) / (1000 * 60 * 60)
        Timber.d("hours left: $hours, storage hours: $storageHours - $lastUpdate")
        // cached data expires only after it was sent and the configured storage time has passed
        if (lastUpdate != -1L && hours >= storageHours)
            RxOptional(null)
        else
            RxOptional(userDataRepository.getUserData().data?.toDto())
    }

    /**
     * Resets None selections on the manager before the snapshot is taken. It then replaces the
     * whole cache with the manager's userData and returns that data as read back from the
     * repository.
     */
    fun refreshUserData(): Maybe<RxOptional<UserDataWithListItems>> = Maybe.fromCallable {
        resetOnboarding()
        userDataRepository.clearAll() //recreate whole user data in cache
        userDataRepository.saveUserData(onboardingManager.userData)
        return@fromCallable userDataRepository.getUserData()
    }

    /**
     * Artist groups whose list is null or empty are dropped, and EBOOK never shows lectors.
     * Example: AUDIOBOOK with two authors and no lectors yields one authors model of four items:
     * None, NoneOnTheList, then both authors, all unselected.
     */
    fun getFavoriteModels(): Maybe<List<FavoriteModel>> = onboardingRepository.getArtists(onboardingManager.userData.contentType, onboardingManager.userData.selectedCategories)
        .map { artistsData ->
            val authorsModel = if (artistsData.authors.isNullOrEmpty()) null else FavoriteModel(title = resourceProvider.getString(R.string.onboarding__favorite_author_title),
                    type = "authors",
                    list = artistsData.authors.map { FavoriteItemModel.Default(false, it) })
            val lectorsModel = if (artistsData.lectors.isNullOrEmpty()) null else FavoriteModel(title = resourceProvider.getString(R.string.onboarding__favorite_lector_title),
                    type = "lectors",
                    list = artistsData.lectors.map { FavoriteItemModel.Default(false, it) })

            val list: List<FavoriteModel?> = when (onboardingManager.userData.contentType) {
                OnboardingContentType.AUDIOBOOK -> listOf(authorsModel, lectorsModel)
                OnboardingContentType.EBOOK -> listOf(authorsModel)
                OnboardingContentType.MIX -> listOf(authorsModel, lectorsModel)
            }
            list.filterNotNull().map { artistModel -> artistModel.copy(list = buildFavorites(artistModel)) }
        }

    /**
     * On success it copies only specialCategories into the manager's model and leaves other fields
     * as they were. The response passes through unchanged.
     */
    fun getCategories() = onboardingRepository.getCategories()
            .doOnSuccess { data -> onboardingManager.updateModel { model -> model.copy(specialCategories = data.specialCategories) } }

    /**
     * Inserting at 0 and then at 1 puts None first and NoneOnTheList second, ahead of the fetched
     * items. Any type other than "authors" gets the lector none text.
     */
    private fun buildFavorites(model: FavoriteModel): List<FavoriteItemModel> = model.list.toMutableList().apply {
        add(0, FavoriteItemModel.None())
        add(1, FavoriteItemModel.NoneOnTheList(if (model.type == "authors") R.string.onboarding__favorite_author_none else R.string.onboarding__favorite_lector_none))
    }.toList()

    companion object
}
