package com.velvaren.empikapp.credentialstore
