package com.velvaren.empikapp.ui.common.data
