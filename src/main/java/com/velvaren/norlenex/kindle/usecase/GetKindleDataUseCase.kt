/*
 * Scans a Kindle folder tree through DocumentFile for book files and reading-progress files, and
 * reports both to the service. Progress values are parsed from the progress files and sent first.
 * Then the device's registered products are fetched, those without a book file in the top folder
 * are sent as deleted, and both results return as one pair.
 */
package com.velvaren.norlenex.kindle.usecase

import android.content.Context
import androidx.documentfile.provider.DocumentFile
import com.velvaren.empikapp.extension.secondOrNull
import com.velvaren.empikapp.rx.RxOptional
import com.velvaren.norlenex.kindle.data.model.ConsumptionModel
import com.velvaren.norlenex.kindle.data.model.KindleConsumptionModel
import com.velvaren.norlenex.kindle.data.model.KindleDeletedModel
import com.velvaren.norlenex.kindle.utils.Files
import io.reactivex.rxjava3.core.Maybe

class GetKindleDataUseCase(
    private val context: Context,
    private val getKindleConnectUseCase: GetKindleConnectUseCase,
) {

    /**
     * Only direct children are checked, not subfolders; a file named X.mobi yields X.
     */
    fun getKindleFileNames(documentFile: DocumentFile): List<String> {
        return documentFile.listFiles()
            .filter { Files.getExtension(it) in bookExtensions }
            .map { Files.getNameWithoutExtension(it) }
    }

    fun sendConsumptionAndDeletedProducts(documentFile: DocumentFile): Maybe<Pair<KindleDeletedModel, KindleConsumptionModel?>> {
        val movies = buildConsumptionModels(context, documentFile)
        return getKindleConnectUseCase.sendConsumption(movies)
            .map { RxOptional(it) }
            .onErrorResumeNext {
                Maybe.just(RxOptional<KindleConsumptionModel>(null))
            }
            .flatMap { models ->
                getKindleFiles(documentFile).map { missing ->
                    Pair(missing, models.data)
                }
            }
    }

    private fun getKindleFiles(rootFile: DocumentFile): Maybe<KindleDeletedModel> {
        return getKindleConnectUseCase.getDeviceRegistration()
            .map { products ->
                filterNewProducts(
                    products.map { it.productId },
                    rootFile
                )
            }.flatMap { deletedProducts ->
                getKindleConnectUseCase.sendDeletedProducts(deletedProducts)
            }
    }

    private fun buildConsumptionModels(context: Context, rootDocumentFile: DocumentFile): List<ConsumptionModel> {
        return rootDocumentFile.kindleFiles()
            .mapNotNull { file ->
                readFileText(context, file)?.let { text ->
                    parseConsumptionModel(
                        text,
                        Files.getNameWithoutExtension(file)
                    )
                }
            }
    }

    // Reads the number that follows "lpr" in a reading-progress file.
    private fun parseConsumptionModel(text: String, productId: String): ConsumptionModel? {
        // Needs lpr, then at least one non-digit, then digits ending in a colon. The text lpr::
        // 1234: gives 1234, while lpr 12x has no match and returns null, leaving that file out.
        val match = Regex("lpr[^0-9]+(\\d+):").find(text)
        val value = match?.groupValues?.secondOrNull()
        return value?.let {
            ConsumptionModel(
                productId = productId, consumptionValue = value
            )
        }
    }

    /**
     * Walks directories depth-first, keeping only files with a progress extension; any other file
     * adds an empty list.
     */
    private fun DocumentFile.kindleFiles(): List<DocumentFile> {
        return if (this.isDirectory) {
            listFiles().flatMap { it.kindleFiles() }
        } else {
            if (Files.getExtension(this) in consumptionExtensions) {
                listOf(this)
            } else {
                emptyList()
            }
        }
    }

    private fun readFileText(context: Context, documentFile: DocumentFile): String? {
        if (!documentFile.exists() || !documentFile.canRead()) {
            return null
        }

        // If openInputStream returns null, the reader is null and the result is null. Otherwise
        // use closes the reader after reading all the text.
        return context.contentResolver.openInputStream(documentFile.uri)?.bufferedReader()
            .use { reader -> reader?.readText() }
    }

    // Keeps the device products that have no book file in the folder.
    private fun filterNewProducts(deviceItems: List<String>, rootFile: DocumentFile): List<String> {
        // Unlike kindleFiles, this looks only at the top folder. Example: device products A, B and
        // C, with A.mobi and C.kfx present, give B.
        val productIds = rootFile.listFiles()
            .filter { item -> Files.getExtension(item) in bookExtensions }
            .map { file -> Files.getNameWithoutExtension(file) }
        return deviceItems.filter { item -> !productIds.contains(item) }
    }

    companion object {
        private val bookExtensions = setOf("mobi", "azw3", "kfx")
        private val consumptionExtensions = setOf("mbs", "azw3f", "yjf")
    }

}
