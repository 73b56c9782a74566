/*
 * Gives IRandom callers ints from a java.util.Random that is seeded when each instance is created.
 */
package com.telrebex.cldc2.core.platform;

import com.telrebex.common.toolkit.bl.IRandom;

final class IRandomImpl implements IRandom {
    
    public int nextInt() {
        return m_random.nextInt();
    }
    
    
    private final java.util.Random m_random = new java.util.Random();
}

/* end-of-file */
