package com.velvaren.norlenex.kindle.data.model
