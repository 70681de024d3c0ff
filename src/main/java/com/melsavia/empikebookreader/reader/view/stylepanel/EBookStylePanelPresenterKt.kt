package com.melsavia.empikebookreader.reader.view.stylepanel
