/*
 * Declares an empty class with no members or constructor parameters.
 */
package com.velvaren.empikapp.player.service

class AudiobookControlDispatcherKt
