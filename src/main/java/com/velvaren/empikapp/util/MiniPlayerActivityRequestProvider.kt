package com.velvaren.empikapp.util

/**
 * Marks a screen that shows the mini player above its content.
 */
interface MiniPlayerActivityRequestProvider
