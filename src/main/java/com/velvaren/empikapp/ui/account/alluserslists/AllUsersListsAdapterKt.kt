package com.velvaren.empikapp.ui.account.alluserslists
