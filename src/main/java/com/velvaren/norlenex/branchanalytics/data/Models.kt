package com.velvaren.norlenex.branchanalytics.data
