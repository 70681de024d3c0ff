/*
 * One transformer type for Maybe, Observable and Completable streams that keeps the element type
 * T.
 */
package com.velvaren.empikapp.rx

import io.reactivex.rxjava3.core.CompletableTransformer
import io.reactivex.rxjava3.core.MaybeTransformer
import io.reactivex.rxjava3.core.ObservableTransformer

interface RxTransformer<T : Any> : MaybeTransformer<T, T>,
    ObservableTransformer<T, T>,
    CompletableTransformer
