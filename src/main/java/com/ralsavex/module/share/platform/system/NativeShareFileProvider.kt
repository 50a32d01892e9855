/*
 * FileProvider subclass with no changes, a provider class for this module.
 */
package com.ralsavex.module.share.platform.system

import androidx.core.content.FileProvider

class NativeShareFileProvider : FileProvider() {
}
