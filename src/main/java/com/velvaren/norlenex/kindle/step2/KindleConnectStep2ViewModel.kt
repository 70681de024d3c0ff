/*
 * Drives step 2 of connecting a Kindle by turning screen intents into view effects the screen
 * carries out, with the screen reporting results back as new intents. Start and retry ask the
 * screen to find storage and check permission. The answer's URIs are stored in state and decide
 * whether permission is taken at once or a folder picker opens. A picked folder is checked against
 * the stored volume URI. Every accepted URI passes through takeDirectoryPermission, which leads to
 * step 3.
 */
package com.velvaren.norlenex.kindle.step2

import android.net.Uri

import com.velvaren.empikapp.mvi.BaseViewModel
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.norlenex.kindle.step2.model.KindleConnectStep2Intent
import com.velvaren.norlenex.kindle.step2.model.KindleConnectStep2ViewEffect
import com.velvaren.norlenex.kindle.step2.model.KindleConnectStep2ViewState
import com.velvaren.norlenex.kindle.usecase.GetCurrentUsbDeviceUseCase
import com.velvaren.norlenex.kindle.utils.Files

import io.reactivex.rxjava3.disposables.CompositeDisposable

class KindleConnectStep2ViewModel(
    rxAndroidTransformer: IRxAndroidTransformer,
    compositeDisposable: CompositeDisposable,
    private val getCurrentUsbDeviceUseCase: GetCurrentUsbDeviceUseCase
) : BaseViewModel<KindleConnectStep2ViewState, KindleConnectStep2ViewEffect, KindleConnectStep2Intent>(
    rxAndroidTransformer,
    compositeDisposable
) {

    private val initialState = KindleConnectStep2ViewState()

    override fun createInitialState(): KindleConnectStep2ViewState = initialState

    /**
     * Button intents only post effects; state changes only when the permission check result
     * arrives.
     */
    override fun handleIntent(oldState: KindleConnectStep2ViewState, intent: KindleConnectStep2Intent) {
        when (intent) {
            is KindleConnectStep2Intent.OnScreenStarted -> {
                findKindleStorage()
            }

            is KindleConnectStep2Intent.OnKindleCheckPermissionResult -> {
                handleCheckPermissionResult(
                    oldState,
                    intent.storageVolumeUri,
                    intent.persistedUri,
                    intent.hasPermission,
                    intent.triggeredByUser
                )
            }

            KindleConnectStep2Intent.OnChooseFolderClicked -> {
                // Unlike the automatic check on start, passing true lets the result open the
                // picker when no permission is held.
                postEffectValue(KindleConnectStep2ViewEffect.FindKindleStorageAndCheckPermission(true))
            }

            is KindleConnectStep2Intent.OnFolderPermissionGranted -> {
                // With a known volume URI, the picked folder is accepted if it equals that URI,
                // compared both URI-encoded and raw, or if Files.isExternalStorageTreeUri accepts
                // it; anything else shows the not-a-Kindle message.
                if (oldState.storageVolumeUri != null) {
                    if (Uri.encode(intent.selectedUri.toString()) == Uri.encode(oldState.storageVolumeUri.toString()) ||
                        intent.selectedUri.toString() == oldState.storageVolumeUri.toString() ||
                        Files.isExternalStorageTreeUri(intent.selectedUri)
                    ) {
                        takeDirectoryPermission(intent.selectedUri)
                    } else {
                        postEffectValue(KindleConnectStep2ViewEffect.ShowNotAKindleDirectory(intent.selectedUri))
                    }
                } else {
                    // No volume URI was reported, so only the Files.isExternalStorageTreeUri check
                    // can accept the folder.
                    if (Files.isExternalStorageTreeUri(intent.selectedUri)) {
                        takeDirectoryPermission(intent.selectedUri)
                    } else {
                        postEffectValue(KindleConnectStep2ViewEffect.ShowNotAKindleDirectory(intent.selectedUri))
                    }
                }
            }

            KindleConnectStep2Intent.OnBackClicked -> {
                postEffectValue(KindleConnectStep2ViewEffect.CloseScreen)
            }

            KindleConnectStep2Intent.OnReportErrorClicked -> {
                postEffectValue(KindleConnectStep2ViewEffect.GoToReportError)
            }

            KindleConnectStep2Intent.OnRetryClicked -> {
                postEffectValue(KindleConnectStep2ViewEffect.FindKindleStorageAndCheckPermission(true))
            }
        }
    }

    /**
     * Passing false marks the check as automatic, so a missing permission does not open the picker
     * unprompted.
     */
    private fun findKindleStorage() {
        postEffectValue(KindleConnectStep2ViewEffect.FindKindleStorageAndCheckPermission(false))
    }

    private fun handleCheckPermissionResult(
        state: KindleConnectStep2ViewState,
        storageVolumeUri: Uri?,
        persistedUri: Uri?,
        hasPermission: Boolean,
        triggeredByUser: Boolean
    ) {
        // Both fields are overwritten, nulls included, so a later folder pick is compared against
        // this latest result rather than an older one.
        setState(
            state.copy(
                storageVolumeUri = storageVolumeUri,
                persistedUri = persistedUri
            )
        )

        // Order of preference is persisted URI, then volume URI with permission, then the picker
        // only when the user asked. Example: persistedUri null, storageVolumeUri set,
        // hasPermission false, triggeredByUser false posts nothing, leaving the screen waiting for
        // a button press.
        if (persistedUri != null) {
            takeDirectoryPermission(persistedUri)
        } else if (storageVolumeUri != null) {
            if (hasPermission) {
                takeDirectoryPermission(storageVolumeUri)
            } else if (triggeredByUser) {
                postEffectValue(KindleConnectStep2ViewEffect.OpenKindleDirectory(storageVolumeUri))
            }
        } else if (triggeredByUser) {
            postEffectValue(KindleConnectStep2ViewEffect.OpenKindleDirectory(null))
        }
    }

    /**
     * Shared end point for every accepted URI; the use case receives the URI before the effect
     * that moves on to step 3 is posted.
     */
    private fun takeDirectoryPermission(uri: Uri) {
        getCurrentUsbDeviceUseCase.setDeviceUri(uri)
        postEffectValue(KindleConnectStep2ViewEffect.TakeDirectoryPermissionAndGoToStep3(uri))
    }
}
