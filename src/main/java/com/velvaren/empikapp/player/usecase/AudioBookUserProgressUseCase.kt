package com.velvaren.empikapp.player.usecase

import com.velvaren.empikapp.model.common.AudioBook
import com.velvaren.empikapp.model.common.LibraryInformationEntity
import com.velvaren.empikapp.model.common.ProgressSyncModel
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.model.product.ChapterModel
import com.velvaren.empikapp.ui.product.data.IProductLibraryInformationStoreManager
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import kotlin.math.roundToInt

class AudioBookUserProgressUseCase(
    private val userProgressStoreManager: IProductLibraryInformationStoreManager,
    private val userSession: UserSession,
) {

    companion object {

        /**
         * Attempts to save the current chapter progress for an audiobook.
         * Validates the progress before saving it.
         *
         * @param currentChapterModel The current audiobook chapter model.
         * @param currentProgress The playback progress within the chapter.
         * @param audioBook The audiobook being played.
         * @param audioBookUserProgressUseCase The use case responsible for managing progress.
         * @return A [Maybe] emitting `true` if the progress was saved, `false` otherwise.
         */
        private fun saveProgressIfValid(
            currentChapterModel: ChapterModel?,
            currentProgress: Long?,
            audioBook: AudioBook,
            audioBookUserProgressUseCase: AudioBookUserProgressUseCase
        ): MaybeSource<Boolean> {
            // The checks run in order and the first failing one yields false; only when all pass
            // is anything written to the store.
            val saved = when {
                currentChapterModel == null || currentProgress == null -> false
                // A chapter number that matches none of this audiobook's chapters is rejected
                // here, before validation and before the chapter length check.
                audioBook.chapters.asSequence()
                    .filter { chapter -> chapter.fileNumber == currentChapterModel.fileNumber }
                    .count() == 0 -> false

                !ProgressSyncModel.isAudiobookProgressValid(
                    currentAudiobookChapterNumber = currentChapterModel.fileNumber,
                    currentAudiobookChapterProgress = currentProgress
                ) -> false

                // Progress equal to chapterLength is still accepted; only values past the end of
                // the chapter are rejected.
                currentProgress > currentChapterModel.chapterLength -> false
                else -> {
                    // Saving happens synchronously inside the deferred block, so it runs once per
                    // subscription and not when the Maybe is built.
                    audioBookUserProgressUseCase.userProgressStoreManager.saveChapters(
                        audioBookUserProgressUseCase.buildLibraryInformation(
                            audioBook,
                            currentProgress,
                            currentChapterModel.fileNumber
                        ),
                        audioBook.chapters
                    )
                    true
                }
            }
            return Maybe.just(saved)
        }

        /**
         * Loads saved progress for the given audiobook.
         * If no saved progress exists, defaults to the first chapter with 0 progress.
         * If no chapters exist, returns an empty progress entity.
         *
         * @param useCase The use case responsible for managing user progress.
         * @param audioBook The audiobook whose progress is being loaded.
         * @return A [Maybe] emitting the user's progress, or an empty progress object if the audiobook has no chapters.
         */
        private fun loadSavedProgress(
            useCase: AudioBookUserProgressUseCase,
            audioBook: AudioBook
        ): MaybeSource<LibraryInformationEntity> {
            // Stored progress is rebuilt through buildLibraryInformation, so the percent and the
            // global position come from the current chapter list, not from stored values.
            val entity = useCase.userProgressStoreManager.getLibraryInformation(audioBook.productId)
                ?.let { lib ->
                    useCase.buildLibraryInformation(
                        audioBook,
                        lib.audiobookCurrentChapterProgress,
                        lib.audiobookCurrentChapterNumber
                    )
                }
                ?: if (audioBook.chapters.isNotEmpty()) {
                    // With nothing stored, progress starts at the first chapter in list order at
                    // 0, not at the chapter numbered 1.
                    useCase.buildLibraryInformation(audioBook, 0L, audioBook.chapters.first().fileNumber)
                } else {
                    // With no chapters there is nothing to compute, so the entity carries only the
                    // product and the owner.
                    LibraryInformationEntity(audioBook.productId, useCase.userSession.userId)
                }

            return Maybe.just(entity)
        }

        /**
         * Resets all chapter progress to zero, persists this state,
         * and completes the given [CompletableEmitter].
         *
         * @param audioBook The audiobook whose chapters need to be reset.
         * @param useCase The use case responsible for managing user progress.
         * @param emitter The [CompletableEmitter] to signal completion.
         */
        private fun resetChapterProgress(
            audioBook: AudioBook,
            useCase: AudioBookUserProgressUseCase,
            emitter: CompletableEmitter
        ) {
            // Chapters are reset in place, so every holder of this AudioBook's chapter list sees
            // zero progress.
            audioBook.chapters.forEach { it.progressValue = 0 }
            // The reset points at file number 1; if no chapter has that number,
            // buildLibraryInformation saves an entity without progress.
            useCase.userProgressStoreManager.saveChapters(
                useCase.buildLibraryInformation(audioBook, 0, 1),
                audioBook.chapters
            )
            // Completion follows the save call; an exception thrown before this point is reported
            // by Completable.create as an error.
            emitter.onComplete()
        }
    }

    /**
     * Builds a [LibraryInformationEntity] with relevant progress data for the given audiobook.
     * Falls back to an entity without progress when no chapter has the given file number.
     *
     * @param audioBook The audiobook being tracked.
     * @param audiobookChapterProgress The progress within the current chapter.
     * @param audiobookChapterNumber The file number of the current chapter.
     * @return A [LibraryInformationEntity] containing progress details.
     */
    private fun buildLibraryInformation(
        audioBook: AudioBook,
        audiobookChapterProgress: Long,
        audiobookChapterNumber: Int
    ): LibraryInformationEntity {
        // Lookup is by fileNumber, not by list index, so file numbers need not start at 0 or be
        // contiguous.
        val current = audioBook.chapters.firstOrNull { it.fileNumber == audiobookChapterNumber }
            ?: return LibraryInformationEntity(audioBook.productId, userSession.userId)

        val currentPosition = audioBook.getGlobalPosition(audiobookChapterProgress, current.fileNumber)
        val totalTime = audioBook.totalAudiobookTime
        // For example, a position of 1500 with a total time of 6000 gives 25, rounded to the
        // nearest whole percent.
        val progressPercent = ((currentPosition * 100f) / totalTime).roundToInt()

        return LibraryInformationEntity(
            productId = audioBook.productId,
            globalProgressPercent = progressPercent,
            audiobookCurrentChapterName = current.chapterTitle,
            audiobookCurrentChapterNumber = current.fileNumber,
            audiobookCurrentChapterProgress = audiobookChapterProgress,
            audiobookGlobalProgress = currentPosition,
            audiobookLength = totalTime,
            userId = userSession.userId
        )
    }

    /**
     * Stores the current user's progress in the audiobook.
     */
    fun createAndSaveCurrentUserProgress(
        audioBook: AudioBook,
        currentChapterModel: ChapterModel?,
        currentProgress: Long?
    ): Maybe<Boolean> = Maybe.defer {
        // Maybe.defer postpones the checks and the save until subscription, so nothing happens if
        // the Maybe is never subscribed.
        saveProgressIfValid(
            currentChapterModel,
            currentProgress,
            audioBook,
            this
        )
    }

    /**
     * Retrieves the user's saved progress for the given audiobook.
     */
    fun getCurrentProgress(audioBook: AudioBook): Maybe<LibraryInformationEntity> = Maybe.defer {
        loadSavedProgress(this, audioBook)
    }


    /**
     * Resets all audiobook progress to zero.
     */
    fun resetProgress(audioBook: AudioBook): Completable = Completable.create { emitter ->
        resetChapterProgress(
            audioBook,
            this,
            emitter
        )
    }
}
