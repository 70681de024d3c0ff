package com.melsavia.kotlinepubreader.model

/**
 * A parsed EPUB: its manifest resources by href, reading order and table of contents. spine is
 * null when the OPF has no spine; hrefs are relative to basePath, the OPF's folder in the archive.
 */
class EpubBook(
    val title: String,
    val basePath: String,
    val resources: Map<String, EpubResource>,
    val spine: EpubSpine?,
    val tableOfContents: EpubTableOfContents,
)
