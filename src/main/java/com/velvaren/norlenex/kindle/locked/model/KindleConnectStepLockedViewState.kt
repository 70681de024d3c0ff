/*
 * The screen has no changing data, so its state is one fieldless object.
 */
package com.velvaren.norlenex.kindle.locked.model

data object KindleConnectStepLockedViewState
