package com.telrebex.common.toolkit.bl.repository;

import com.telrebex.common.toolkit.bl.QualifiedID;

/**
 * The <code>Credentials</code> interface provides access to information uniquely identifying a person
 * within a given space.
 */
public interface Credentials {
    /**
     * Get the ID of the person this credentials object describes
     *
     * @return the ID of the person described by this credentials object
     */
    QualifiedID getUserId();

    /**
     * Get the ID of the device used by this person
     *
     * @return the ID of this person's device
     */
    String getDeviceID();
}
