package com.velvaren.inappupdate
