package com.velvaren.onboarding.data.api
