package com.ralbenor.zljuicommentmodule.view.expandabletextview.app;

/**
 * Whether an ExpandableTextView shows all of its text (expanded) or only its first lines
 * (contracted).
 */
public enum StatusType {
    STATUS_EXPAND,
    STATUS_CONTRACT
}
