/*
 * Holds a changeable screen location point for a kit view.
 */
package com.ralsavex.zzkit.entry.kitview

import android.graphics.Point

class ZZKitViewInfo {

    var locationPoint: Point

    constructor(locationPoint: Point) {
        this.locationPoint = locationPoint
    }
}
