package com.telrebex.common.core.bl.vscript.vdsc.types;

import com.telrebex.common.core.bl.vdsc.types.StringType;
import com.telrebex.common.toolkit.bl.vdsc.VDSCType;

/**
 * Custom VDSCType for scripts resource attributes. 
 */
public final class VScriptResourceType extends StringType {

    /**
     * Constructor for VScriptResourceType objects.
     * <p>
     * This constructor is private so this object can be used as singleton.
     */
    private VScriptResourceType() {
    }

    public int getTypeID() {
        // The same constant is returned for every instance of this type.
        return 257;
    }

    public String getName() {
        return "Resource";
    }

    // The following methods implement the singleton design pattern.

    private static VScriptResourceType s_instance = null;
    private static final Object s_lock = new Object();

    /**
     * The lock makes concurrent first calls create only one instance. The read after creation also
     * happens under the lock.
     */
    public static VDSCType getInstance() {
        synchronized (s_lock) {
            if (s_instance == null) {
                s_instance = new VScriptResourceType();
            }
            return s_instance;
        }
    }
}
