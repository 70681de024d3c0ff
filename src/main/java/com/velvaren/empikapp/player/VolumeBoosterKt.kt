package com.velvaren.empikapp.player
