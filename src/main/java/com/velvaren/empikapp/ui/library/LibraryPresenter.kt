package com.velvaren.empikapp.ui.library
