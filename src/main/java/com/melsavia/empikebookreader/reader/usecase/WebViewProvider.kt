/*
 * Declares WebViewProvider as an empty interface that asks nothing of implementers.
 */
package com.melsavia.empikebookreader.reader.usecase

interface WebViewProvider
