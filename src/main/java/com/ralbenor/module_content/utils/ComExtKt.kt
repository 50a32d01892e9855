package com.ralbenor.module_content.utils
