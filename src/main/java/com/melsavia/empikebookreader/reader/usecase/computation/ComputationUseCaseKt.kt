package com.melsavia.empikebookreader.reader.usecase.computation
