package com.velvaren.norlenex.kidsmode.data

import com.velvaren.empikapp.mvp.IStoreManager

/**
 * Whether the kids-mode welcome dialog was shown.
 */
interface IKidsModeDialogDisplayStoreManager : IStoreManager<Boolean>
