package com.melsavia.kotlinepubreader.model

/**
 * One manifest item of the book; href is relative to the OPF folder, as the spine and table of
 * contents name it, and data holds the raw bytes read from the archive.
 */
class EpubResource(
    val id: String,
    val href: String,
    val mediaType: String,
    val data: ByteArray,
)
