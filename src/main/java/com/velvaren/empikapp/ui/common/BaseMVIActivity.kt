package com.velvaren.empikapp.ui.common

/**
 * The MVI activity base under the name some screens import.
 */
typealias BaseMVIActivity<STATE, EFFECT, INTENT, VM> = com.velvaren.empikapp.mvi.ui.BaseMVIActivity<STATE, EFFECT, INTENT, VM>
