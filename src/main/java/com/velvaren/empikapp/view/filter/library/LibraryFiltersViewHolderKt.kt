package com.velvaren.empikapp.view.filter.library
