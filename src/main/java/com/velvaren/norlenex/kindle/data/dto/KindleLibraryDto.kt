/*
 * Wraps a nullable module list, and only its first module is ever read.
 */
package com.velvaren.norlenex.kindle.data.dto

data class KindleLibraryDto(
    val modules: List<LibraryModule>?
) {
    /**
     * Null when modules is null or empty.
     */
    val libraryModule: LibraryModule? get() = modules?.firstOrNull()
}
