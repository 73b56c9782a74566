/*
 * Holds the one CorePlatform for this class: setPlatform installs it, and getPlatform installs a
 * ClientCorePlatformImpl on first use if none was set. Both lock s_lock, and a custom platform
 * must be set before the first getPlatform call.
 */
package com.telrebex.common.core.platform;

import com.telrebex.android.core.platform.ClientCorePlatformImpl;
import com.telrebex.common.toolkit.platform.PlatformAlreadyInitializedException;

public final class CorePlatformRegistry {

    private static CorePlatform s_platform;
    private static final Object s_lock = new Object();

    private static void setDefaultPlatform()
    {
        setPlatform(new ClientCorePlatformImpl());
    }
    
    public static void setPlatform(final CorePlatform platform) {
        synchronized(s_lock) {
            // Setting the same instance again is allowed; setting a different one throws.
            if( s_platform != null && s_platform != platform ) {
                throw new PlatformAlreadyInitializedException();
            }
            s_platform = platform;
        }
    }

    public static CorePlatform getPlatform() {
        synchronized(s_lock) {
            if (s_platform == null) {
                // s_platform is only accessed from within this class so far.
                setDefaultPlatform();
            }
            return s_platform;
        }
    }

}
