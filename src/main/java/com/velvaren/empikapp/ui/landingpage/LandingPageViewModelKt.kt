package com.velvaren.empikapp.ui.landingpage
