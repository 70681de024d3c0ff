package com.velvaren.downloadmanager.data

class VelvarenDownload(
    id: String = "",
    val url: String,
    val title: String,
    val fileName: String,
    val fileSize: Long,
    val showDownloadFinishedNotification: Boolean = true,
    val lineId: String,
    val audiobookChapterCount: Int? = null,
) {
    /**
     * Settable only inside this class, so the id given at construction can't be changed from
     * outside.
     */
    var id: String = ""
        private set

    init {
        this.id = id
    }

    // Two downloads are the same file when name and size match; id and url are ignored.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match, so a subclass instance is never equal to an VelvarenDownload.
        if (javaClass != other?.javaClass) return false
        other as VelvarenDownload
        return fileName == other.fileName && fileSize == other.fileSize
    }

    override fun hashCode(): Int {
        // Hashes only the fields equals compares, so equal downloads land in the same hash bucket.
        return 31 * fileName.hashCode() + fileSize.hashCode()
    }

    override fun toString(): String =
        "VelvarenDownload(id=$id, url=$url, title=$title, fileName=$fileName, fileSize=$fileSize, " +
            "showDownloadFinishedNotification=$showDownloadFinishedNotification, lineId=$lineId, " +
            "audiobookChapterCount=$audiobookChapterCount)"

    companion object
}
