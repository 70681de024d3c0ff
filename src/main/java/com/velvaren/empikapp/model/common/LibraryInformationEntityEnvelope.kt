/*
 * Wraps a LibraryInformationEntity that may be null, so an absent row can be passed as a value.
 */
package com.velvaren.empikapp.model.common

data class LibraryInformationEntityEnvelope(
    val libraryInformationEntity: LibraryInformationEntity?
)
