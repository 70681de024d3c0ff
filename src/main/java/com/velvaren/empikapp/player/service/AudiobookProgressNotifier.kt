package com.velvaren.empikapp.player.service

import com.velvaren.empikapp.model.product.ChapterModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Position of the player inside the current audiobook; times in milliseconds.
 */
class AudiobookProgress(
    private val chapterIndex: Int,
    private val chapterPosition: Long,
    private val chapterDuration: Long,
    private val chapters: List<ChapterModel>
) {
    fun getChapterIndex() = chapterIndex
    fun getChapterPosition() = chapterPosition
    fun getChapterDuration() = chapterDuration
    fun getChapters() = chapters

    fun durationOfChaptersFrom(index: Int): Long = chapters.drop(index.coerceAtLeast(0)).sumOf { it.chapterLength }

    fun remainingAfterCurrentChapter(): Long = durationOfChaptersFrom(chapterIndex + 1)
}

/**
 * Replays the last progress of the player service to new subscribers.
 */
class AudiobookProgressNotifier {
    private val subject = BehaviorSubject.create<AudiobookProgress>()

    fun getProgress(): Observable<AudiobookProgress> = subject

    fun updateProgress(progress: AudiobookProgress) = subject.onNext(progress)
}
