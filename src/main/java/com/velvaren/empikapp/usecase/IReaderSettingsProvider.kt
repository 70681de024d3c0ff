/*
 * Supplies ReaderSettings as an RxJava Maybe.
 */
package com.velvaren.empikapp.usecase

import io.reactivex.rxjava3.core.Maybe

interface IReaderSettingsProvider {
    fun getReaderSettings(): Maybe<ReaderSettings>
}
