/*
 * Finds, creates and copies files inside Storage Access Framework document trees, tells whether a
 * tree URI points at the root of a non-primary storage volume, and builds diagnostic text about
 * storage volumes. findDocumentFile opens a DocumentFile from a tree URI and walks a
 * slash-separated path through resolvePath, creating missing directories as it goes.
 * findOrCreateFile and copyFileToDocument then place a local file's bytes into a document in that
 * tree. isExternalStorageTreeUri combines three private URI checks. The object holds no state.
 */
package com.velvaren.norlenex.kindle.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.storage.StorageVolume
import androidx.documentfile.provider.DocumentFile
import com.velvaren.empikapp.util.emptyString
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream

object Files {

    /**
     * For each segment, looks up a child by name and creates a directory when none exists, so a
     * missing last segment becomes a folder, not a file. A null start or a failed creation makes
     * every later step null. A leading slash or "a//b" yields an empty segment that is also looked
     * up.
     */
    private fun resolvePath(file: DocumentFile?, path: String): DocumentFile? {
        var current: DocumentFile? = file
        val segments = path.split("/")
        for (segment in segments) {
            current = (current?.findFile(segment) ?: current?.createDirectory(segment))
        }
        return current
    }

    private fun isNonPrimaryVolume(uri: Uri): Boolean{
        // Plain substring test on the whole URI, so "primary" appearing anywhere, even in a folder
        // name, counts as the primary volume.
        return !uri.toString().contains("primary")
    }

    /**
     * True only when the last segment has a colon with at least one character after it:
     * "1234-ABCD:Books" gives true, "1234-ABCD:" gives false, and a segment without a colon or a
     * null segment gives false.
     */
    private fun hasVolumeId(uri: Uri) : Boolean {
        uri.lastPathSegment?.run{
            val colon =  indexOf(':')
            return colon != -1 && colon < length -1
        }
        return false
    }

    private fun isMsdVolume(uri: Uri): Boolean{
        uri.lastPathSegment?.run{
            // Needs exactly two colon-separated parts. "msd:12" passes and "msd:12:x" fails;
            // "msd:" also passes, because all() on an empty id is true.
            val segments: List<String> = split(':')
            if(segments.size != 2)
                return false
            val volumePrefix = segments[0]
            val id = segments[1]
            return volumePrefix == "msd" && id.all { it.isDigit() }
        }
        return false
    }

    private fun isTreeRootUri(uri: Uri): Boolean{
        // Decoding turns encoded slashes inside the document ID into real path segments, so
        // ".../tree/1234-ABCD%3A" has the segments [tree, 1234-ABCD:].
        val decodedUri = Uri.parse(Uri.decode(uri.toString()))
        val pathSegments = decodedUri.pathSegments
        val hasTreeSegment = pathSegments.contains("tree")
        // "tree" must be the second-to-last segment, meaning the path ends in tree/<id>;
        // hasTreeSegment guards the -1 that indexOf returns when "tree" is absent.
        val hasDocumentSegment = pathSegments.indexOf("tree") == pathSegments.size - 2
        val hasVolumeId = hasVolumeId(uri)
        return hasTreeSegment && hasDocumentSegment && !hasVolumeId
    }

    fun isExternalStorageTreeUri(uri: Uri): Boolean =
        isNonPrimaryVolume(uri) && (isTreeRootUri(uri) || isMsdVolume(uri))

    /**
     * Returns the text after the last dot ("a.tar.gz" gives "gz"), the emptyString() value when
     * there is no dot, and null when the name is null.
     */
    fun getExtension(file: DocumentFile): String? =
        file.name?.substringAfterLast('.', emptyString())

    /**
     * Cuts at the last dot ("a.b.c" gives "a.b"); a name without a dot is returned whole.
     */
    fun getNameWithoutExtension(file: DocumentFile): String =
        file.name?.substringBeforeLast('.') ?: emptyString()

    /**
     * Copies in 1024-byte chunks until read returns -1. FileOutputStream truncates an existing
     * file, and only the output stream is closed here, so the caller still owns inputStream.
     */
    fun writeStreamToFile(inputStream: InputStream, file: File) {
        val stream = inputStream
        val buff = ByteArray(1024)

        FileOutputStream(file).use { out ->
            while (true) {
                val read = stream.read(buff)
                if (read == -1) break
                out.write(buff, 0, read)
            }
        }
    }

    fun findDocumentFile(context: Context, rootUri: Uri, path: String) =
        resolvePath(DocumentFile.fromTreeUri(context, rootUri), path)

    fun copyFileToDocument(document: DocumentFile, context: Context, file: File): Long {
        // The length is read before copying, so the result is the size at that moment, not a count
        // of copied bytes; it is 0 when the resolver gives no stream.
        val size = file.length()
        val outputStream = context.contentResolver.openOutputStream(document.uri) ?: return 0L
        FileInputStream(file).use { inputStream ->
            outputStream.use { outStream -> inputStream.copyTo(outStream) }
        }
        return size
    }

    fun Context.releasePersistedPermissions() {
        contentResolver.run {
            val permissions = persistedUriPermissions
            for (permission in permissions) {
                val uri = permission.uri
                // Rebuilds the flag mask from each grant's own read and write bits so every
                // release matches what that grant holds.
                val flags = (if (permission.isReadPermission) Intent.FLAG_GRANT_READ_URI_PERMISSION else 0) or
                        (if (permission.isWritePermission) Intent.FLAG_GRANT_WRITE_URI_PERMISSION else 0)
                releasePersistableUriPermission(uri, flags)
            }
        }
    }

    fun findOrCreateFile(documentFile: DocumentFile, file: File): DocumentFile? {
        return if(documentFile.findFile(file.name) == null)
            documentFile.createFile("*/*", file.name)
        else
            documentFile.findFile(file.name)
    }

    fun describeVolumes(volumes: List<StorageVolume>): String {
        val sb = StringBuilder()
        // The SDK check sits inside the filter because isPrimary needs API N; below N every volume
        // is dropped and the result is an empty string.
        volumes.filter {  Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !it.isPrimary }.run {
            if(isNotEmpty()) {
                sb.appendLine("External volumes:")
                forEach { volume ->
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                        sb.appendLine("Volume name: ${volume.mediaStoreVolumeName}")
                        sb.appendLine("Directory: ${volume.directory}")
                    }
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        sb.appendLine("Volume uuid: ${volume.uuid}")
                        sb.appendLine("Is removable: ${volume.isRemovable}")
                    }
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                        sb.appendLine("Storage uuid: ${volume.storageUuid}")
                    sb.appendLine("_________")
                }
            }
        }
        return sb.toString()
    }
}
