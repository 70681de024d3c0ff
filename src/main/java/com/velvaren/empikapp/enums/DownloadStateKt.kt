package com.velvaren.empikapp.enums
