package com.velvaren.empikapp.view.common
