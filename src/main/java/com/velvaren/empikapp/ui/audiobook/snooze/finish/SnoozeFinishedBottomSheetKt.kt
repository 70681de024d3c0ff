package com.velvaren.empikapp.ui.audiobook.snooze.finish
