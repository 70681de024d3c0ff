/*
 * Mutable holder of the e-book reader's place and look, created through createReaderStateModel
 * with the defaults below and then filled and read through plain getters and setters.
 */
package com.velvaren.empikapp.model.ebookreader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melsavia.empikebookreader.model.StyleModel;

/**
 * The reader's position in a book (chapter href and page in it) and its style; globalStyleModel,
 * when set, is the user's style for every book and wins over the book's own.
 */
public class ReaderStateModel {
    /**
     * Starts empty, not null.
     */
    @NonNull private String href = "";
    /**
     * Page within the chapter at href; starts at 0.
     */
    private int actualPage = 0;
    /**
     * -1 means no page count has been set yet.
     */
    private int totalPagesInChapter = -1;
    private boolean defaultStyleOverridden = false;
    /**
     * Starts as a new StyleModel, so getStyleModel needs no null check.
     */
    @NonNull private StyleModel styleModel = new StyleModel();
    @Nullable private StyleModel globalStyleModel = null;
    /**
     * Null means no progress within the chapter has been set.
     */
    @Nullable private Float chapterPercentageProgress = null;

    /**
     * Same as the constructor; each call gives a fresh model with the defaults above.
     */
    @NonNull
    public static ReaderStateModel createReaderStateModel() {
        return new ReaderStateModel();
    }

    @NonNull public String getHref() { return href; }
    public void setHref(@NonNull String href) { this.href = href; }
    public int getActualPage() { return actualPage; }
    public void setActualPage(int actualPage) { this.actualPage = actualPage; }
    public int getTotalPagesInChapter() { return totalPagesInChapter; }
    public void setTotalPagesInChapter(int totalPagesInChapter) { this.totalPagesInChapter = totalPagesInChapter; }
    public boolean getDefaultStyleOverridden() { return defaultStyleOverridden; }
    public void setDefaultStyleOverridden(boolean defaultStyleOverridden) { this.defaultStyleOverridden = defaultStyleOverridden; }
    @NonNull public StyleModel getStyleModel() { return styleModel; }
    public void setStyleModel(@NonNull StyleModel styleModel) { this.styleModel = styleModel; }
    @Nullable public StyleModel getGlobalStyleModel() { return globalStyleModel; }
    public void setGlobalStyleModel(@Nullable StyleModel globalStyleModel) { this.globalStyleModel = globalStyleModel; }
    @Nullable public Float getChapterPercentageProgress() { return chapterPercentageProgress; }
    public void setChapterPercentageProgress(@Nullable Float chapterPercentageProgress) { this.chapterPercentageProgress = chapterPercentageProgress; }
}
