package com.norlenex.contestvoting.ui.votingbottomsheet
