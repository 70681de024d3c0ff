package com.velvaren.empikapp.view.audiobook.playqueue
