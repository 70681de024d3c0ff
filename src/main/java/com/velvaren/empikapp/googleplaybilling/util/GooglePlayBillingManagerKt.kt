package com.velvaren.empikapp.googleplaybilling.util
