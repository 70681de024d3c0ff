package com.velvaren.empikapp.ui.product.data
