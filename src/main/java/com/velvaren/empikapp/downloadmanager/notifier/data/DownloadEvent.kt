package com.velvaren.empikapp.downloadmanager.notifier.data

/**
 * A change in one download. productId is the download's id: the product id for a book file, or
 * the product id with the chapter number for an audiobook chapter (see toProductId).
 */
sealed class DownloadEvent(val productId: String)

/**
 * Sealed, so a when over DownloadEvent must list every subclass here or add an else branch.
 */
class DownloadStartedWaiting(productId: String) : DownloadEvent(productId)

class DownloadProgressChanged(productId: String, val progress: Int) : DownloadEvent(productId)

class DownloadCompleted(productId: String, val fileSize: Long) : DownloadEvent(productId)

class DownloadAborted(productId: String) : DownloadEvent(productId)

/**
 * The product's downloaded files were removed.
 */
class DownloadRemoved(productId: String) : DownloadEvent(productId)

class DownloadError(productId: String, val message: String?) : DownloadEvent(productId)

class DownloadNoInternetError(productId: String) : DownloadEvent(productId)

class DownloadNoServerConnectionError(productId: String) : DownloadEvent(productId)
