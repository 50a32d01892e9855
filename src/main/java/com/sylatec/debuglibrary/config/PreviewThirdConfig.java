/*
 * Implements IThirdConfig and adds no members of its own.
 */
package com.sylatec.debuglibrary.config;

import com.sylatec.api.IThirdConfig;

public class PreviewThirdConfig implements IThirdConfig {
}
