package com.ralbenor.hdphone.mvp.entity.product;

public class BargainHelpBean {
}
