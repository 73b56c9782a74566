/*
 * Event reporting a state change for one Repository transfer, layered on the TransferEvent state
 * code and optional TransferError. The two-argument constructor chains to the three-argument one,
 * so both paths pass through the same null check. Two extra state codes continue numbering after
 * the base states.
 */
package com.telrebex.common.toolkit.services;

import com.telrebex.common.core.bl.transfer.userconnection.UserRequestStatusConstants;
import com.telrebex.common.toolkit.bl.repository.Repository;
import com.telrebex.common.toolkit.platform.Platform;

public class RepositoryTransferEvent extends TransferEvent
{
    /**
     * Starts at 5, one past TransferEvent.LAST, so it cannot collide with any base state.
     */
    public final static int NOT_MODIFIED = 5;
    
    /**
     * The request has finished with transfer errors
     * */
    public final static int FINISHED_WITH_ERRORS = 6; 
    
    private final Repository m_repository;
   
    public RepositoryTransferEvent(Repository doc, int evtId)
    {
        this(doc, evtId, null);
    }
    
    public RepositoryTransferEvent(Repository doc, int evtId, TransferError error)
    {
        super(evtId, error);
        // Rejects a null repository before the field is set; the error may still be null.
        if(doc == null) throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Null Source");
        m_repository = doc;
    }
    
    public Repository getRepository()
    {
        return m_repository;
    }
    
    /**
     * Names 5 and 6 locally; any other code is delegated, e.g. 3 is named by
     * UserRequestStatusConstants.
     */
    public static String toStatusString(int evtStatus)
    {
        switch(evtStatus)
        {                     
            case NOT_MODIFIED:
                return "NOT_MODIFIED";
            case FINISHED_WITH_ERRORS:
                return "FINISHED_WITH_ERRORS";
            default:
            	return UserRequestStatusConstants.toStatusString(evtStatus);
        }          
    }
    
    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append("RepositoryTransferEvent:");
        // The state name comes from the inherited toString(int), which uses
        // UserRequestStatusConstants directly and skips toStatusString above.
        buffer.append(toString(getEvtState()));
        buffer.append("[");
        buffer.append(Platform.toString(m_repository));
        buffer.append("]");
        buffer.append(getError() != null ? Platform.toString(getError()) : "");
        return buffer.toString();
    }
}
