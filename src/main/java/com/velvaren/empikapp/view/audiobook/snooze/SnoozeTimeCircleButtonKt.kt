/*
 * Declares an empty class with no members or behavior.
 */
package com.velvaren.empikapp.view.audiobook.snooze

class SnoozeTimeCircleButtonKt
