package com.melsavia.kotlinepubreader.model

/**
 * Top-level entries of the NCX navMap, or of the EPUB 3 nav document when there is no NCX.
 */
class EpubTableOfContents(val references: List<EpubTableOfContentsReference>)

/**
 * One table of contents entry; id is the fragment after '#' in its link (empty when none) and
 * resource the spine item it points at.
 */
class EpubTableOfContentsReference(
    val id: String,
    val label: String,
    val resource: EpubResource,
    val children: List<EpubTableOfContentsReference>,
)
