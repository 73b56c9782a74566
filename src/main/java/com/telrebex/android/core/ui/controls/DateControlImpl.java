/*
 * Hosts either a DatePicker or a TimePicker in a FrameLayout and keeps the chosen value in m_date.
 * setPickerView, run from the constructor and from setStyle, swaps the picker only when the style
 * asks for the other kind, and it seeds the new picker from m_date. setDate pushes a new value
 * into whichever picker is shown. The picker callbacks rebuild a full date from m_date plus the
 * changed fields, in UTC or the default time zone as m_date says, and fire a value-change event
 * only when the result differs.
 */
package com.telrebex.android.core.ui.controls;

import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TimePicker;

import com.telrebex.application.toolkit.ui.Border;
import com.telrebex.application.toolkit.ui.component.DateComponentStyles;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.platform.IDateControl;
import com.telrebex.cldc2.core.platform.IDateImpl;
import com.telrebex.common.toolkit.bl.IDate;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateControlImpl extends ControlImpl implements IDateControl,
                                                            DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener
{
	private FrameLayout m_layout;
	private IDateImpl m_date;
	private View m_picker;
	
	public DateControlImpl (Control control)
	{
		super (control);
		
		m_layout = new FrameLayout (getContext ())
        {
            @Override
            protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec)
            {
                super.onMeasure (widthMeasureSpec, heightMeasureSpec);

                // save the preferred size
                m_preferred.m_width = getMeasuredWidth ();
                m_preferred.m_height = getMeasuredHeight ();
            }
        };
		
		m_view = m_layout;
		
		setPickerView (DateComponentStyles.DATE_DEFAULT);
	}

	private void setPickerView (int stylesMask)
	{
		// A missing value is filled with the current time, so the new picker always has fields to
		// start from.
		if (m_date == null)
		{
			m_date = new IDateImpl (new Date (), false);
		}
		
		// date style bit selects the date picker, otherwise the time picker is shown
		if ((stylesMask & 0x10) != 0)
		{
			// The same kind of picker is already shown, so it is kept, along with the user's state
			// in it, instead of being rebuilt.
			if (m_picker instanceof DatePicker)
			{
				return;
			}
			
			m_picker = new DatePicker (m_view.getContext ());
			
			((DatePicker)m_picker).init (m_date.year (),
			                             m_date.month (),
			                             m_date.day (),
			                             this);
		}
		else
		{
			if (m_picker instanceof TimePicker)
			{
				return;
			}
			
			m_picker = new TimePicker (m_view.getContext ());
			
			((TimePicker)m_picker).setCurrentHour (m_date.hour ());
			((TimePicker)m_picker).setCurrentMinute (m_date.minute ());
			((TimePicker)m_picker).setOnTimeChangedListener (this);
		}
		
		m_picker.setPadding (0, 0, 0, 0);
		
		// Clearing first keeps exactly one picker in the layout.
		m_layout.removeAllViews ();
		
		m_layout.addView (m_picker);
		
		invalidateLayout ();
	}

	@Override
	public IDate getDate ()
	{
		return (m_date);
	}
	
	@Override
	public void setDate (IDate date)
	{
		// A date that is not an IDateImpl throws ClassCastException; null clears m_date but leaves
		// the picker as shown.
		m_date = (IDateImpl)date;
		
		if (date != null)
		{
			// m_date is set before the picker update, so if the picker reports the change back,
			// the listener sees an equal value and fires no event.
			if (m_picker instanceof DatePicker)
			{
				((DatePicker)m_picker).updateDate (date.year (),
				                                   date.month (),
				                                   date.day ());
				
			}
			else if (m_picker instanceof TimePicker)
			{
				((TimePicker)m_picker).setCurrentHour (date.hour ());
				
				((TimePicker)m_picker).setCurrentMinute (date.minute ());
			}
		}
	}
	
	@Override
	public void setMaximumDate (IDate date)
	{
		// ignore
	}
	
	@Override
	public void setMinimumDate (IDate date)
	{
		// ignore
	}
	
	@Override
	public void setStyle (int stylesMask)
	{
		setPickerView (stylesMask);
	}
	
	@Override
	public void setEditBorder (Border editBorder)
	{
		// ignored
	}

	@Override
	public void onDateChanged (DatePicker view, int year, int monthOfYear, int dayOfMonth)
	{
		boolean inUtc = ((m_date != null) && m_date.isUTC ());
		
		Calendar calendar;
		
		if (inUtc)
		{
			calendar = Calendar.getInstance (TimeZone.getTimeZone ("UTC"));
		}
		else
		{
			calendar = Calendar.getInstance ();
		}
		
		// Starting from m_date keeps its time of day, so only year, month and day change; with no
		// date, the current time is used.
		calendar.setTime (m_date != null ? m_date.getDate () : new Date ());
		
		calendar.set (Calendar.YEAR, year);
		calendar.set (Calendar.MONTH, monthOfYear);
		calendar.set (Calendar.DATE, dayOfMonth);
		
		// The result keeps the UTC flag of the date it replaces.
		IDateImpl newDate = new IDateImpl (calendar.getTime (), inUtc);
		
		if (!newDate.equals (m_date))
		{
            m_date = newDate;
			
            m_control.fireControlValueChangeEvent (1);
		}
	}

	@Override
	public void onTimeChanged (TimePicker view, int hourOfDay, int minute)
	{
		boolean inUtc = ((m_date != null) && m_date.isUTC ());
		
		Calendar calendar;
		
		if (inUtc)
		{
			calendar = Calendar.getInstance (TimeZone.getTimeZone ("UTC"));
		}
		else
		{
			calendar = Calendar.getInstance ();
		}

		// Seconds and smaller fields come from m_date; for example, a value at 09:15:42 with 10:05
		// picked becomes 10:05:42.
		calendar.setTime (m_date != null ? m_date.getDate () : new Date ());
		
		calendar.set (Calendar.HOUR_OF_DAY, hourOfDay);
		calendar.set (Calendar.MINUTE, minute);
		
		IDateImpl newDate = new IDateImpl (calendar.getTime (), inUtc);
		
		if (!newDate.equals (m_date))
		{
            m_date = newDate;
            
            m_control.fireControlValueChangeEvent (1);
		}
	}
}
