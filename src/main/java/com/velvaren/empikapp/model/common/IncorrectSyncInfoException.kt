package com.velvaren.empikapp.model.common

/**
 * A synced progress string that holds no usable position.
 */
class IncorrectSyncInfoException(progressString: String) : Exception(progressString)
