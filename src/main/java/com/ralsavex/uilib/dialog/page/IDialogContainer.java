/*
 * Empty marker interface with no members; DialogFragmentV2 implements it.
 */
package com.ralsavex.uilib.dialog.page;

public interface IDialogContainer {
}
