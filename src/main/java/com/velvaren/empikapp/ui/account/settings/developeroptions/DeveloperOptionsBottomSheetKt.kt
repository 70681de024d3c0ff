package com.velvaren.empikapp.ui.account.settings.developeroptions
