package com.velvaren.downloadmanager.service

import android.os.Binder

/**
 * Hands the service's controls to the download manager that binds it.
 */
class VelvarenDownloadServiceBinder(val serviceControls: VelvarenDownloadServiceControls) : Binder()
