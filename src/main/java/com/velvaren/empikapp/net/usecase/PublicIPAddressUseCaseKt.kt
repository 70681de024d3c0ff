package com.velvaren.empikapp.net.usecase
