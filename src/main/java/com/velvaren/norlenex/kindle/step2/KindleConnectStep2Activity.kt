/*
 * Guides the user to pick the Kindle's folder on removable storage and keep read and write access
 * to it, as step two of a connect flow. onCreate sets up the layout and buttons, then sends
 * OnScreenStarted; the view model answers with effects that handleViewEffect turns into actions. A
 * permission-check effect makes the activity look up the removable volume's tree uri, the first
 * persisted external-storage tree grant and whether the volume uri has a read and write grant,
 * then report all three back as an intent. The folder picker's result returns through
 * folderPickerLauncher, and later effects show an error dialog or persist the grant and open step
 * three.
 */
package com.velvaren.norlenex.kindle.step2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import android.provider.DocumentsContract
import android.view.View
import com.velvaren.empikapp.extension.isResultOk
import com.velvaren.empikapp.extension.setFormattedText
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.mvi.ui.BaseMVIActivity
import com.velvaren.empikapp.ui.common.ActivityStarter
import com.velvaren.empikapp.ui.common.createActivityStarter
import com.velvaren.empikapp.util.DebugLog
import com.velvaren.empikapp.util.createEmailIntent
import com.velvaren.empikapp.util.getSupportEmail
import com.velvaren.norlenex.design.utils.SnackbarHelper
import com.velvaren.norlenex.design.views.ConfirmDialog
import com.velvaren.norlenex.kindle.R
import com.velvaren.norlenex.kindle.databinding.AKindleConnectStep2Binding
import com.velvaren.norlenex.kindle.step2.model.KindleConnectStep2Intent
import com.velvaren.norlenex.kindle.step2.model.KindleConnectStep2ViewEffect
import com.velvaren.norlenex.kindle.step2.model.KindleConnectStep2ViewState
import com.velvaren.norlenex.kindle.step3.KindleConnectStep3Activity
import com.velvaren.norlenex.kindle.utils.Files
import com.velvaren.norlenex.kindle.utils.createConfirmCancelDialog
import com.velvaren.norlenex.kindle.utils.createDialog
import com.velvaren.norlenex.kindle.utils.dismissDialogByTag
import java.net.URLDecoder
import kotlin.text.Charsets
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

class KindleConnectStep2Activity :
    BaseMVIActivity<KindleConnectStep2ViewState, KindleConnectStep2ViewEffect, KindleConnectStep2Intent, KindleConnectStep2ViewModel>(),
    KoinScopeComponent {

    /**
     * Created lazily on first access and bound to this activity through createScope(this).
     */
    override val scope: Scope by lazy { createScope(this) }

    override val viewModel: KindleConnectStep2ViewModel by viewModel()

    /**
     * Lazy, so the system service is only fetched when findKindleStorageUri first runs.
     */
    private val storageManager by lazy { getSystemService(Context.STORAGE_SERVICE) as StorageManager }
    /**
     * Lazy and first read by setContentView in onCreate, so every later binding access reaches the
     * same inflated views.
     */
    private val binding by lazy { AKindleConnectStep2Binding.inflate(layoutInflater) }

    /**
     * Acts only on an OK result that carries a data uri; a cancelled pick or missing uri sends
     * nothing and leaves the screen as it was.
     */
    private val folderPickerLauncher: ActivityStarter = createActivityStarter { result ->
        if (result.resultCode.isResultOk()) {
            result.data?.data?.let { uri ->
                DebugLog.log("uri from activity result: $uri")
                // The picked tree uri goes to the view model as is, with no check here.
                sendIntent(KindleConnectStep2Intent.OnFolderPermissionGranted(uri))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Observation starts before OnScreenStarted is sent at the end of onCreate, so effects
        // that answer that intent are handled.
        observeViewModel()
        setupChooseFolderInfo()
        initListeners()
        sendIntent(KindleConnectStep2Intent.OnScreenStarted)
    }

    private fun showKindleNotFoundDialog() {
        // Cancel dismisses by the same tag used in show, so it closes this dialog.
        val dialog = createConfirmCancelDialog(
            onConfirm = { sendIntent(KindleConnectStep2Intent.OnRetryClicked) },
            onCancel = { dismissDialogByTag("ERROR_DIALOG_TAG") }
        )
        // Both error dialogs share this tag.
        dialog.show(supportFragmentManager, "ERROR_DIALOG_TAG")
    }

    private fun showNotAKindleDirectoryDialog(notAKindleDirectory: KindleConnectStep2ViewEffect.ShowNotAKindleDirectory) {
        val dialog = ConfirmDialog.createDialog(
            title = getString(R.string.kindle_not_a_kindle_directory_title),
            description = getString(
                R.string.kindle_not_a_kindle_directory_description,
                URLDecoder.decode(notAKindleDirectory.uri.toString(), Charsets.UTF_8.name())
            ),
            confirmText = getString(R.string.kindle_retry),
            cancelText = getString(R.string.kindle_report_error),
            drawableResId = R.drawable.kindle_error,
            showCancelButton = true
        )
        dialog.withConfirmCallback { sendIntent(KindleConnectStep2Intent.OnRetryClicked) }
        dialog.withCancelButtonCallback { sendIntent(KindleConnectStep2Intent.OnReportErrorClicked) }
        dialog.show(supportFragmentManager, "ERROR_DIALOG_TAG")
    }

    private fun takePermissionAndGoToStep3(takeDirectoryPermission: KindleConnectStep2ViewEffect.TakeDirectoryPermissionAndGoToStep3) {
        // These flags must be among those granted by the picker result; openKindleFolder requested
        // persistable read and write access for that reason.
        contentResolver.takePersistableUriPermission(
            takeDirectoryPermission.uri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )

        // The grant is persisted before step three starts. This activity is not finished here.
        startActivity(KindleConnectStep3Activity.createIntent(this))
    }

    private fun sendErrorReport() {
        try {
            val errorReportMessage = getString(R.string.kindle_report_error_message)
            startActivity(createEmailIntent(errorReportMessage, getSupportEmail()))
        } catch (ex: ActivityNotFoundException) {
            SnackbarHelper.createSnackbar(binding.root)
                .setText(R.string.kindle_no_email_app)
                .show()
        }
    }

    /**
     * Nothing is drawn from state; every UI change arrives as an effect.
     */
    override fun renderViewState(viewState: KindleConnectStep2ViewState) {}

    override fun handleViewEffect(viewEffect: KindleConnectStep2ViewEffect) {
        when (viewEffect) {
            is KindleConnectStep2ViewEffect.FindKindleStorageAndCheckPermission -> checkKindlePermission(
                viewEffect.triggeredByUser
            )

            is KindleConnectStep2ViewEffect.OpenKindleDirectory -> openKindleFolder(viewEffect.uri)
            is KindleConnectStep2ViewEffect.ShowNotAKindleDirectory -> showNotAKindleDirectoryDialog(
                viewEffect
            )

            // Object effects are matched by equality, so no is check.
            KindleConnectStep2ViewEffect.KindleNotFound -> showKindleNotFoundDialog()
            is KindleConnectStep2ViewEffect.TakeDirectoryPermissionAndGoToStep3 -> takePermissionAndGoToStep3(
                viewEffect
            )

            KindleConnectStep2ViewEffect.CloseScreen -> finish()
            KindleConnectStep2ViewEffect.GoToReportError -> sendErrorReport()
        }
    }

    override fun getMainContainer(): View = binding.mainContainer

    private fun initListeners() {
        with(binding) {
            // Anti-spam clicks keep fast repeat taps from sending the intent more than once.
            kindleStep2PrimaryButton.setOnClickAntiSpam {
                sendIntent(KindleConnectStep2Intent.OnChooseFolderClicked)
            }

            kindleStep2BackButton.setOnClickAntiSpam {
                sendIntent(KindleConnectStep2Intent.OnBackClicked)
            }
        }
    }

    private fun setupChooseFolderInfo() {
        binding.kindleStep2ChooseFolderInfo.setFormattedText(
            getString(R.string.kindle_step2_choose_folder_info),
            getString(R.string.kindle_step2_choose_folder_info_bold),
        )
    }

    /**
     * triggeredByUser is passed back unchanged so the view model can tell a user retry from the
     * automatic check.
     */
    private fun checkKindlePermission(triggeredByUser: Boolean) {
        val storageUri = findKindleStorageUri()
        val uri = findPersistedKindleUri()
        DebugLog.log("obtained storage uri: $storageUri")
        DebugLog.log("obtained persisted uri: $uri")
        sendIntent(
            KindleConnectStep2Intent.OnKindleCheckPermissionResult(
                storageVolumeUri = storageUri,
                persistedUri = uri,
                hasPermission = hasPersistedPermission(storageUri),
                triggeredByUser = triggeredByUser
            )
        )
    }

    @Suppress("SameReturnValue")
    private fun getFallbackStorageUri(): Uri? = null

    private fun findKindleStorageUri(): Uri? {
        // StorageManager.storageVolumes needs API 24, so older devices get null.
        return if (Build.VERSION_CODES.N <= Build.VERSION.SDK_INT) {
            val storageVolumes = storageManager.storageVolumes

            logStorageVolumes(storageVolumes)

            // Tree uri of the first removable (non-primary) volume
            val storageUri = storageVolumes
                .firstOrNull { !it.isPrimary }
                ?.uuid
                ?.let { uuid ->
                    Uri.parse("content://com.android.externalstorage.documents/tree/$uuid%3A")
                }

            storageUri ?: getFallbackStorageUri()
        } else {
            null
        }
    }

    /** Logs the details of every storage volume. **/
    private fun logStorageVolumes(storageVolumes: MutableList<StorageVolume>) {
        // One builder per volume; fields are added by API level, so on an older device a volume
        // may log only the separator.
        storageVolumes.forEach {
            with(StringBuilder()) {
                if (Build.VERSION_CODES.N <= Build.VERSION.SDK_INT) {
                    appendLine("description: ${it.getDescription(this@KindleConnectStep2Activity)}")
                    appendLine("uuid: ${it.uuid}")
                    appendLine("isPrimary: ${it.isPrimary}")
                }

                if (Build.VERSION_CODES.R <= Build.VERSION.SDK_INT) {
                    // mediaStoreVolumeName and directory need API 30; directory can be null and
                    // then logs as null.
                    appendLine("volumeName: ${it.mediaStoreVolumeName}")
                    appendLine("path: ${it.directory?.absolutePath}")
                }
            }.also { stringBuilder ->
                DebugLog.log(stringBuilder.toString())
                DebugLog.log("____")
            }
        }
    }

    private fun openKindleFolder(uri: Uri?) {
        DebugLog.log("open folder uri: $uri")

        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)

        // EXTRA_INITIAL_URI is only honoured from API 26; without it the picker opens at its
        // default location.
        if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT && uri != null) {
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri)
        }

        // Asks the picker for a persistable read and write grant, which takePermissionAndGoToStep3
        // later persists.
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

        folderPickerLauncher.launch(intent)
    }

    private fun findPersistedKindleUri(): Uri? {
        // Returns the first persisted grant in content resolver order that
        // Files.isExternalStorageTreeUri accepts, which need not be the current volume's uri.
        return contentResolver.persistedUriPermissions
            .firstOrNull { Files.isExternalStorageTreeUri(it.uri) }
            ?.uri
    }

    private fun hasPersistedPermission(uri: Uri?): Boolean {
        // Uris are compared as exact strings, and a single grant must hold both read and write.
        return contentResolver.persistedUriPermissions
            .filter { it.uri.toString() == "$uri" }
            .any { it.isReadPermission && it.isWritePermission }
    }

    companion object {

        /**
         * Builds the explicit intent other screens use to open this step.
         */
        fun createIntent(context: Context): Intent =
            Intent(context, KindleConnectStep2Activity::class.java)
    }
}

// The names this screen uses for the views of its binding.
private val AKindleConnectStep2Binding.kindleStep2PrimaryButton get() = continueButton
private val AKindleConnectStep2Binding.kindleStep2BackButton get() = closeButton
private val AKindleConnectStep2Binding.kindleStep2ChooseFolderInfo get() = noteText
/**
 * getMainContainer returns this view.
 */
private val AKindleConnectStep2Binding.mainContainer get() = container
