package com.velvaren.empikapp.ui.recommendedcategories.zenzone.adapter
