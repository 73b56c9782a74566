/*
 * A button control that shows one date or time value as formatted text and opens a platform date
 * or time picker dialog when clicked. The dialog starts from the current value, or from a fresh
 * platform date when there is none. The picker callbacks copy the chosen fields onto a Calendar
 * that holds the previous value, keep its UTC flag, store the result and fire a value-change
 * event. setStyle rebuilds the formatter and re-renders the stored value.
 */
package com.telrebex.android.core.ui.controls;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.telrebex.android.core.ui.ApplicationUI;
import com.telrebex.android.core.ui.backgrounds.BackgroundImpl;
import com.telrebex.android.core.util.formats.DateTimeFormat;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.component.DateComponentStyles;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.platform.IDatePickerControl;
import com.telrebex.cldc2.core.platform.IDateImpl;
import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.platform.Platform;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DatePickerControlImpl extends BackgroundButtonControlImpl implements IDatePickerControl, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener
{
	private int m_style = DateComponentStyles.DATE_DEFAULT;
	
	/**
	 * Built from the initial style; setStyle replaces it whenever the style changes, so text
	 * always uses the current style's format.
	 */
	private DateTimeFormat m_format = new DateTimeFormat(m_style);
	
	/**
	 * Null means no value: the text is shown empty and the pickers start from a new date or the
	 * current time.
	 */
	private IDateImpl m_date;
	
	private BackgroundImpl m_activeBackground;
	
	public DatePickerControlImpl(Control button)
	{
		super(button);
	}

	public IDate getDate()
	{
		return m_date;
	}

	public void setActiveBackground(Background background)
	{
		m_activeBackground = (BackgroundImpl)background;
	}

	public void setDate(IDate date)
	{
		// The public setter never fires a change event, so values set from code are not reported
		// as user edits.
		setDate(date, false);
	}
	
	private void setDate(IDate date, boolean fireChangeEvent)
	{
		m_date = (IDateImpl)date;
		
		if (m_date != null)
			setText(m_format.format(m_date));
		else
			setText("");
		
		if (fireChangeEvent)
		{
			m_control.fireControlValueChangeEvent(1);
		}
	}

	public void setStyle(int style)
	{
		// Re-running setDate with the same value reformats the text under the new style without
		// firing an event.
		if (m_style != style)
		{
			m_style = style;
			m_format = new DateTimeFormat(m_style);
			setDate(m_date);
		}
	}
	
	/**
	 * Builds a date picker when the style has the date bit (0x10) set, otherwise a time picker.
	 */
	private AlertDialog getPickerDialog()
  {
		ApplicationUI ui = (ApplicationUI)m_control.getApplication().getUI();
    Activity activity = ui.getCurrentActivity();
    
    IDate date = m_date != null ? m_date : Platform.createDate();
    
    AlertDialog picker;
    
    if ((m_style & 0x10) != 0)
    {
      Calendar calendar;
      
      // The Calendar zone follows the date's UTC flag so the year, month and day shown match the
      // fields the value is stored in.
      if (date.isUTC())
        calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
      else
        calendar = Calendar.getInstance();
      
      calendar.setTime(((IDateImpl)date).getDate());
      
      // Calendar.MONTH is zero-based, which is also what DatePickerDialog expects, so it is passed
      // unchanged.
      picker = new DatePickerDialog(activity, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }
    else
    {
      // The false argument opens the picker in 12-hour mode.
      picker = new TimePickerDialog(activity, this, date.hour(), date.minute(), false);
    }
    
    picker.requestWindowFeature(Window.FEATURE_NO_TITLE);
    
    return picker;
  }

	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
	{
		boolean isUTC = m_date != null && m_date.isUTC() ? true : false;
		
		Calendar calendar;
		
		if (isUTC)
			calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		else
			calendar = Calendar.getInstance();
		
		// Starting from the old value keeps the fields the dialog does not set; for example, 3 May
		// 14:30 with 10 June picked becomes 10 June 14:30.
		calendar.setTime(m_date != null ? m_date.getDate() : new Date());
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, monthOfYear);
		calendar.set(Calendar.DATE, dayOfMonth);
		
		m_date = new IDateImpl(calendar.getTime(), isUTC);
		
	  setDate(m_date, true);
	}
	
	public void onTimeSet(TimePicker view, int hourOfDay, int minute)
	{
    boolean isUTC = m_date != null && m_date.isUTC() ? true : false;
    
    Calendar calendar;
    
    if (isUTC)
      calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    else
      calendar = Calendar.getInstance();
    
    calendar.setTime(m_date != null ? m_date.getDate() : new Date());
    // Seconds and milliseconds come from the old value, or from the current time when there was
    // none.
    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
    calendar.set(Calendar.MINUTE, minute);
    
    m_date = new IDateImpl(calendar.getTime(), isUTC);
    
    setDate(m_date, true);
	}
	
	public void onButtonClick()
	{
	  super.onButtonClick();
	  
	  // A new dialog is built on every click, so it always opens at the latest value and style.
	  AlertDialog picker = getPickerDialog();
	  picker.show();
	}
}
