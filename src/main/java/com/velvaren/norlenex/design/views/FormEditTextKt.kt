package com.velvaren.norlenex.design.views
