/*
 * Title and icon pair for a privilege entry, created only through Builder because the constructor
 * is private.
 */
package com.ralbenor.module_lease.entity

class OpenBlackCardPrivilegeAdapterBean{
    /**
     * These are declared nullable, but a built bean always holds strings, because the builder
     * fields default to empty strings.
     */
    internal var title: String?= null
    internal var icon: String?= null

    class Builder{
        internal  var title: String =""
        internal  var icon: String =""
        fun title(title: String) :Builder{
            this.title = title
            return this
        }
        fun icon(icon: String) :Builder{
            this.icon = icon
            return this
        }
        fun build():OpenBlackCardPrivilegeAdapterBean{
            return OpenBlackCardPrivilegeAdapterBean(this)
        }
    }
    //    构造器
    private constructor(builder: Builder){
        this.title = builder.title
        this.icon =builder.icon
    }
}
