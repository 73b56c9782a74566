package com.telrebex.application.toolkit.bl.analytics;

import com.telrebex.common.core.bl.analytics.AnalyticsEventImpl;
import com.telrebex.common.toolkit.bl.LinkedListEntry;
import com.telrebex.common.toolkit.bl.analytics.AnalyticsEvent;

/**
 * Represents an analytics event that can be sent to an Analytics server.
 * 
 * <p>Use {@link #addParameter(String, String)} to append name/value pairs to the event.</p>
 * 
 * <p>Once each parameter has been added, use {@link #submit()} to send the analytics event to the Analytics
 * server.</p> 
 */
public class ApplicationAnalyticsEvent extends LinkedListEntry
{
	/**
	 * Wraps an existing event without creating a new one. ApplicationAnalytics uses this to
	 * requeue events from a bounced message.
	 */
	ApplicationAnalyticsEvent(ApplicationAnalytics analytics, AnalyticsEvent event)
	{
		m_analytics = analytics;
		m_event = event;
	}

	/**
	 * Creates an analytics event to submit to an Analytics server.
	 * 
	 * @param analytics
	 *            the analytics instance that sends or queues the event.
	 * @param id
	 *            the name of the analytics event.
	 * @param session
	 *            optional enclosing event; when not null, the new event is nested in it.
	 */
	public ApplicationAnalyticsEvent(ApplicationAnalytics analytics, String id, ApplicationAnalyticsEvent session)
	{
		this(analytics, new AnalyticsEventImpl(id, session == null ? null : session.m_event));
	}

	/**
	 * Adds a name/value pair representing a parameter to this analytics event.
	 * 
	 * @param parameterName
	 * @param parameterValue
	 */
	public ApplicationAnalyticsEvent addParameter(String parameterName, String parameterValue)
	{
		m_event.addParameter(parameterName, parameterValue);
		return this;
	}

	/**
	 * Sends the analytics event to the Analytics server, or queues it if the server is not available.
	 * 
	 * @return true if the event is sent or queued, false otherwise.
	 */
	public boolean submit() throws Exception
	{
		boolean result;
		// If the event's own submit returns false, nothing is sent or queued. Otherwise true is
		// returned whether the event was sent now or only queued.
		if (m_event.submit())
		{
			if (!m_analytics.send(this))
			{
				m_analytics.queue(this);
			}
			result = true;
		}
		else
		{
			result = false;
		}
		return result;
	}
	
	@Override
	protected void cleanup()
	{
		// Both references are cleared before the list entry's own cleanup.
		m_analytics = null;
		m_event = null;
		super.cleanup();
	}

	private transient ApplicationAnalytics m_analytics;
	AnalyticsEvent m_event;
}
