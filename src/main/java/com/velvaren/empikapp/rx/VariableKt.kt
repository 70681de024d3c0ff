package com.velvaren.empikapp.rx
