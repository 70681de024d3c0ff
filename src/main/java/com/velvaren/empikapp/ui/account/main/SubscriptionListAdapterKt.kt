package com.velvaren.empikapp.ui.account.main
