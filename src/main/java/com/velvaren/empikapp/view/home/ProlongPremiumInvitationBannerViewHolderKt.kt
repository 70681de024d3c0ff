package com.velvaren.empikapp.view.home
