package com.ralbenor.hdphone.mvp.view.home.adapter.blocks
