package com.telrebex.application.toolkit.ui.platform;

public class ResourceCookie {
	
	private Object	m_resource;
	
	public Object getResource() {
		return m_resource;
	}
	
	public void setResource(Object resource) {
		m_resource = resource;
	}		
	
	/**
	 * Resets the cookie to its initial state.
	 */
	protected void resetCookie() {
		// Returns the cookie to its new-object state, where the resource is null.
		m_resource = null;
	}
	
	
}
