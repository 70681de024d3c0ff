package com.velvaren.empikapp.model.common
