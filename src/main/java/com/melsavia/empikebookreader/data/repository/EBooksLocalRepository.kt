package com.melsavia.empikebookreader.data.repository

import java.io.File

/**
 * The unpacked copies of opened books, kept only while a book is open; the downloaded
 * (encrypted) files stay.
 */
class EBooksLocalRepository {

    fun clearFiles(filesDir: String) {
        // Deletes every book's unpacked copy at once, since each lives under this one directory.
        File(filesDir, UNPACKED_DIR).deleteRecursively()
    }

    companion object {
        private const val UNPACKED_DIR = "ebooks_unpacked"

        /**
         * One directory per book: filesDir/ebooks_unpacked/productId.
         */
        fun unpackedDir(filesDir: String, productId: String) = File(File(filesDir, UNPACKED_DIR), productId)
    }
}
