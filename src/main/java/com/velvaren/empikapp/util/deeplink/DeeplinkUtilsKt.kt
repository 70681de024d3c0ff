package com.velvaren.empikapp.util.deeplink
