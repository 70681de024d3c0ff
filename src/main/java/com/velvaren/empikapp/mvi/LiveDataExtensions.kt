package com.velvaren.empikapp.mvi

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * Sets the value at once on the main thread, so every value reaches active observers in order;
 * from other threads it is posted.
 */
internal fun <T> MutableLiveData<T>.setOrPostValue(value: T) =
    if (Looper.myLooper() == Looper.getMainLooper()) this.value = value else postValue(value)
