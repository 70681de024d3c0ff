package com.velvaren.downloadmanager.service

import java.io.File

/**
 * Checks a fetched file before it replaces the destination file.
 */
interface DownloadValidator {

    /**
     * expectedSize of 0 or less means the size is not known and is not checked.
     */
    fun isValid(file: File, expectedSize: Long): Boolean
}

class DownloadValidatorImpl : DownloadValidator {

    /**
     * A missing or empty file always fails; e.g. expectedSize 500 rejects a 499-byte file, while
     * expectedSize 0 accepts it.
     */
    override fun isValid(file: File, expectedSize: Long): Boolean =
        file.isFile && file.length() > 0 && (expectedSize <= 0 || file.length() == expectedSize)
}
