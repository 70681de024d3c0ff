package com.velvaren.empikapp.googleplaybilling.usecase
