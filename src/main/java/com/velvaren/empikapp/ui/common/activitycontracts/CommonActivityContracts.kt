package com.velvaren.empikapp.ui.common.activitycontracts
