package com.velvaren.empikapp.ui.account.notificationspermission
