package com.ralsavex.autotrack.sdk

import android.view.View

/**
 * An [AutoTrackClickListener] for view clicks ([AutoTrackClick.autoTrackOnClick]).
 */
interface AutoTrackOnClickListener : AutoTrackClickListener, View.OnClickListener
