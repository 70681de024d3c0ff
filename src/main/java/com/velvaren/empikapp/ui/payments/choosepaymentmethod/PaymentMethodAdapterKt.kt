package com.velvaren.empikapp.ui.payments.choosepaymentmethod
