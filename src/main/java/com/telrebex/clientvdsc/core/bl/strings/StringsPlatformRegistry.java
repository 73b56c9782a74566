package com.telrebex.clientvdsc.core.bl.strings;

import com.telrebex.common.core.platform.CorePlatformRegistry;

/**
 *Core platform registry.
 */
public class StringsPlatformRegistry {

    /**
     * Get core platform associated with this JVM;
     * @return core platform.
     */
    public static StringsPlatform getPlatform() {
        // Fails with ClassCastException if the registered core platform does not implement
        // StringsPlatform.
        return ((StringsPlatform)CorePlatformRegistry.getPlatform());
    }
}
