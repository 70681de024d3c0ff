package com.melsavia.kotlinepubreader.model

/**
 * One spine entry, in reading order.
 */
class EpubSpineReference(val resource: EpubResource)

/**
 * The book's reading order; references and spineReferences are the same list.
 */
class EpubSpine(val spineReferences: List<EpubSpineReference>) {
    val references: List<EpubSpineReference> get() = spineReferences
}
