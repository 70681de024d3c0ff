package com.velvaren.empikapp.ui.categories.adapter.viewholder
