/*
 * Field-by-field mappings between the stored configuration row and the PdfReaderConfiguration
 * model, with JvmName fixing the Java class that holds these functions. The two functions mirror
 * each other, so a field added on one side must be added to both.
 */
@file:JvmName("DBPdfReaderConfigurationRepositoryKt")

package com.velvaren.pdfreader.data.configuration.repository

import com.velvaren.pdfreader.data.PdfReaderConfiguration
import com.velvaren.pdfreader.data.configuration.PdfReaderConfigurationEntity

/**
 * Copies every setting but not bookId or userId, which the model has no field for.
 */
fun PdfReaderConfigurationEntity.toConfiguration(): PdfReaderConfiguration = PdfReaderConfiguration(
    pdfFileDirectory = pdfFileDirectory,
    pdfTitle = pdfTitle,
    pdfAuthors = pdfAuthors,
    coverUrl = coverUrl,
    showWelcomeScreen = showWelcomeScreen,
    pageIndex = pageIndex,
    isHorizontalScrollEnabled = isHorizontalScrollEnabled,
    isContinuousScrollEnabled = isContinuousScrollEnabled,
    isDoublePageLayoutEnabled = isDoublePageLayoutEnabled,
    isColorInversionEnabled = isColorInversionEnabled,
    isLandscapeEnabled = isLandscapeEnabled,
)

/**
 * The ids come from the caller and form the row key, and passing the result through
 * toConfiguration gives back the same setting values.
 */
fun PdfReaderConfiguration.toEntity(bookId: String, userId: String): PdfReaderConfigurationEntity = PdfReaderConfigurationEntity(
    bookId = bookId,
    userId = userId,
    pdfFileDirectory = pdfFileDirectory,
    pdfTitle = pdfTitle,
    pdfAuthors = pdfAuthors,
    coverUrl = coverUrl,
    showWelcomeScreen = showWelcomeScreen,
    pageIndex = pageIndex,
    isHorizontalScrollEnabled = isHorizontalScrollEnabled,
    isContinuousScrollEnabled = isContinuousScrollEnabled,
    isDoublePageLayoutEnabled = isDoublePageLayoutEnabled,
    isColorInversionEnabled = isColorInversionEnabled,
    isLandscapeEnabled = isLandscapeEnabled,
)
