package com.velvaren.empikapp.ui.common
