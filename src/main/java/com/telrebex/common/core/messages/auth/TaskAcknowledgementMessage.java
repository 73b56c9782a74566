/*
 * Acknowledges a task with a success flag, a task code, a panel id and an application version,
 * under message ID 1016. encode and decode handle these fields after the parent's, in the order
 * version, status, task, panel id. The no-arg constructor and resetThisMessage apply the same
 * defaults: the shared default version, false, NO_TASK and an empty panel id. The three-argument
 * constructor sets the default version itself and takes the other fields from its arguments.
 */
package com.telrebex.common.core.messages.auth;

import com.telrebex.common.toolkit.bl.ApplicationVersion;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.messages.Message;

public class TaskAcknowledgementMessage extends Message {

    /**
     * Codes for the task field; NO_TASK (0) lies outside them and means no task is set.
     */
    public static final int ADD_EYELET = 1;
    public static final int START_UPDATE_EYELET = 2;
    public static final int END_UPDATE_EYELET = 3;
    public static final int REMOVE_EYELET = 4;
    public static final int DOWNLOAD_EYELET = 5;
    
    public static final String EMPTY = "";
    
    /**
     * One instance is shared by every message that has no version of its own;
     * setApplicationVersion and decode replace the reference rather than writing into it.
     */
    private static final ApplicationVersion DEFAULT_VERSION = new ApplicationVersion();

	private static final String NO_EYELET = "";
	private static final int NO_TASK = 0;
    
    private static final int MSG_ID = 1016;
    
    private ApplicationVersion version;
    
    private boolean status;

    private int task;
    
    private String panelId;
    
    public TaskAcknowledgementMessage() {
    	version = DEFAULT_VERSION;
    	status = false;
    	panelId = NO_EYELET;
    	task = NO_TASK;
        
        resetThisMessage();
    }
    
    /**
     * Construct message and set its attributes.
     */
    public TaskAcknowledgementMessage( boolean success, int task, String panelId ) {
    	// The version is not a parameter, so it stays the shared default until
    	// setApplicationVersion is called.
    	this.version = DEFAULT_VERSION;
        this.status = success;
        this.task = task;
        this.panelId = panelId;
    }
    
    public void setApplicationVersion(ApplicationVersion version) {
    	this.version = version;
    }
    
    public void setStatus(boolean status) {
    	this.status = status;
    }
    
    public void setTask(int task) {
    	this.task = task;
    }
    
    public void setPanelId(String panelId) {
    	this.panelId = panelId;
    }

	public ApplicationVersion getApplicationVersion() {
		return version;
	}
    
    public boolean getStatus() {
    	return status;
    }
    
    public int getTask() {
    	return task;
    }
    
    public String getPanelId() {
    	return panelId;
    }
    
    /**
     * Final, so subclasses cannot change which defaults a reset restores.
     */
    protected final void resetThisMessage() {
    	status = false;
    	version = DEFAULT_VERSION;
    	task = NO_TASK;
    	panelId = NO_EYELET;
    }
	
	public void encode( EncodableOutput out ) throws IOException {
		// decode must read the fields in this same order: version, boolean status, int task, then
		// panel id string.
		super.encode( out );
		version.encode(out);
        out.encodeBoolean( status );
        out.encodeInt( task );
        out.encodeString(panelId);
    }
    
    public void decode( EncodableInput in ) throws IOException {
        super.decode( in );
		version = ApplicationVersion.decode(in);        
        status = in.decodeBoolean();
        task = in.decodeInt();
        panelId = in.decodeString();
    }

    public int getID() {
        return MSG_ID;
    }
}
