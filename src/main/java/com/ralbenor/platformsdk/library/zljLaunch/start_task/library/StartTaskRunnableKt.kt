package com.ralbenor.platformsdk.library.zljLaunch.start_task.library
