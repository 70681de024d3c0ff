package com.velvaren.empikapp.ui.product.subscriptionlistpanel
