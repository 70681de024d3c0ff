package com.velvaren.norlenex.deviceinfo.info

/**
 * Model names of dedicated e-readers (sent as X-Device-Type READER) and device names the root
 * checks skip. No such lists are part of this build, so every device counts as a phone.
 */
object ReaderConstants {
    /**
     * Empty, so no model matches and no device counts as a reader.
     */
    val V2_SET: Set<String> = emptySet()

    /**
     * Empty, so the root checks skip no device.
     */
    fun blockedNames(): List<String> = emptyList()
}
