/*
 * Keeps a list of objects already met during one traversal so a walk over a cyclic structure can
 * stop. resetSeenObjects must run first; seenObject both tests and records an object in one
 * synchronized step, matching by equals.
 */
package com.telrebex.application.toolkit.bl;

import com.telrebex.common.toolkit.bl.Array;
import com.telrebex.common.toolkit.bl.log.ILog;
import com.telrebex.common.toolkit.bl.log.LogConstants;

public class TraversedObjects {
    private Array s_traversedObjects;

    public TraversedObjects() {
    }

    public synchronized void resetSeenObjects()
    {
        if(s_traversedObjects == null)
        {
           s_traversedObjects = new Array();
        }
        else
        {
            s_traversedObjects.clear();
        }
    }

    /**
     * Returns true if an equal object was recorded earlier; otherwise it records the object and
     * returns false. For example, A gives false, B gives false and A again gives true. Before any
     * reset it logs at FINE and returns false without recording anything.
     */
    public synchronized boolean seenObject(final ILog log, final Object test)
    {
        if (s_traversedObjects != null) {
            for (int i = 0; i < s_traversedObjects.size(); i++) {
                if (s_traversedObjects.getElement(i).equals(test)) {
                    return true;
                }
            }

            s_traversedObjects.add(test);
        }
        else {
            if (log.isPrintable(LogConstants.FINE)) {
                log.println(LogConstants.FINE, "Call reset first!");
            }
            return false;
        }
        return false;
    }
}
