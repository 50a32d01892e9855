package com.ralbenor.module_credit.mvp.view.activity.credit

class AppListBean {
    var app_install_time: String = ""

    var appListToString: String = ""
        set(value)  {
            field = value
        }
}
