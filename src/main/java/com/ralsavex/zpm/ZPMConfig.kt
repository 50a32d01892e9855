/*
 * An instance holds an enabled flag and a threshold that defaults to 40; applyConfig copies both
 * into the global values and ignores null.
 */
package com.ralsavex.zpm

/**
 * ZPM的配置
 */
class ZPMConfig {
	var isEnabled = false
        private set
	
	var threshold = 40
        private set
	
	companion object {
		
		var globalThreshold: Int = 40
            private set
		var isGlobalEnabled = false
            private set
		
		fun applyConfig(config: ZPMConfig?) {
			if (config == null) {
				return
			}
			globalThreshold = config.threshold
			isGlobalEnabled = config.isEnabled
		}
	}
}
