/*
 * Empty interface with no members; implementers take on no required methods.
 */
package com.ralbenor.platformsdk.ui.base.theme;

public interface IBaseTheme {
}
