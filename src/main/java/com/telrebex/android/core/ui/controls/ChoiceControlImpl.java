package com.telrebex.android.core.ui.controls;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.telrebex.android.core.ui.ApplicationUI;
import com.telrebex.android.core.ui.ScreenActivity;
import com.telrebex.application.toolkit.ui.Border;
import com.telrebex.application.toolkit.ui.collections.List;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.platform.IChoiceControl;

/**
 * The Class ChoiceControlImpl.
 */
public class ChoiceControlImpl extends ControlImpl implements IChoiceControl, AdapterView.OnItemSelectedListener
{

    /**
     * The Class ChoiceSpinner.
     */
    private class ChoiceSpinner extends Spinner
    {

        /**
         * Instantiates a new choice spinner.
         *
         * @param context the context
         */
        public ChoiceSpinner (Context context)
        {
            super (context);
        }

        /* (non-Javadoc)
         * @see android.widget.Spinner#onMeasure(int, int)
         */
        @Override
        protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec)
        {
            super.onMeasure (widthMeasureSpec, heightMeasureSpec);

            // save the preferred size
            m_preferred.m_width = getMeasuredWidth ();
            m_preferred.m_height = getMeasuredHeight ();
        }
        
        /**
         * Gets the choices dialog.
         *
         * @return the choices dialog
         */
        private AlertDialog getChoicesDialog ()
        {
            // The dialog is built on the current activity rather than the spinner's context,
            // because a dialog needs an activity window.
            Activity activity = ((ApplicationUI)m_control.getApplication ().getUI ()).getCurrentActivity ();
            
            AlertDialog.Builder builder = new AlertDialog.Builder (activity); 
            // The spinner itself is the dialog's click listener. Picking an item changes the
            // spinner selection and reaches onItemSelected through onClick below.
            builder.setAdapter (m_adapter, this);
            
            AlertDialog dialog = builder.create ();
            
            // A window feature must be requested before the dialog is shown.
            dialog.requestWindowFeature (Window.FEATURE_NO_TITLE);
            
            // Only a ScreenActivity is told about the open dialog.
            if (activity instanceof ScreenActivity)
            {
                ((ScreenActivity) activity).setCurrentDialog (dialog);
            }
            
            return dialog;
        }
        
        /* (non-Javadoc)
         * @see android.widget.Spinner#performClick()
         */
        @Override
        public boolean performClick ()
        {
            // Replaces the spinner's default popup with a new dialog on every click. Returning
            // true reports the click as handled.
            AlertDialog dialog = getChoicesDialog ();
            
            dialog.show ();
            
            return (true);
        }
        
        /* (non-Javadoc)
         * @see android.widget.Spinner#onClick(android.content.DialogInterface, int)
         */
        @Override
        public void onClick (DialogInterface dialog, int which)
        {
            super.onClick (dialog, which);
            
            // A pick in the dialog is the user's choice. It reaches onItemSelected here, as the
            // spinner reports no pick of the item it already shows.
            m_userPick = true;
            onItemSelected (this, null, which, getItemIdAtPosition (which));
            m_userPick = false;
        }
    }

	/** The m_spinner. */
	private ChoiceSpinner m_spinner;
	
	/** The m_adapter. */
	private ArrayAdapter<String> m_adapter;
	
	/** The m_selected index. */
	private int m_selectedIndex = -1;
	
	/** Set while a pick in the choices dialog is handled. */
	private boolean m_userPick;
	
	/**
	 * Instantiates a new choice control impl.
	 *
	 * @param control the control
	 */
	public ChoiceControlImpl (Control control)
	{
		super (control);
		
		m_spinner = new ChoiceSpinner (getContext ());
		
		m_view = m_spinner;
				
		m_adapter = new ArrayAdapter<String> (m_spinner.getContext (), android.R.layout.simple_spinner_item);
		
		m_adapter.setDropDownViewResource (android.R.layout.simple_spinner_dropdown_item);
		
		m_spinner.setAdapter (m_adapter);
		
		m_spinner.setOnItemSelectedListener (this);
	}

	/* (non-Javadoc)
	 * @see com.telrebex.application.toolkit.ui.platform.IChoiceControl#addChoice(java.lang.String)
	 */
	@Override
	public void addChoice (String choice)
	{
		// Adding a choice does not change m_selectedIndex.
		m_adapter.add (choice);
	}

	/* (non-Javadoc)
	 * @see com.telrebex.application.toolkit.ui.platform.IChoiceControl#clearAllChoices()
	 */
	@Override
	public void clearAllChoices ()
	{
		// Clearing the choices leaves m_selectedIndex unchanged.
		m_adapter.clear ();
	}
	
	/* (non-Javadoc)
	 * @see com.telrebex.application.toolkit.ui.platform.IChoiceControl#getChoice(int)
	 */
	@Override
	public String getChoice (int index)
	{
		// An index outside 0..getNChoices()-1 throws from the adapter.
		return (m_adapter.getItem (index));
	}
	
	/* (non-Javadoc)
	 * @see com.telrebex.application.toolkit.ui.platform.IChoiceControl#getChoices()
	 */
	@Override
	public List getChoices ()
	{
		List choices = new List ();
		
		int nChoices = m_adapter.getCount ();
		
		for (int index = 0; index < nChoices; ++index)
		{
			choices.add (m_adapter.getItem (index));
		}
		
		return (choices);
	}
	
	/* (non-Javadoc)
	 * @see com.telrebex.application.toolkit.ui.platform.IChoiceControl#getNChoices()
	 */
	@Override
	public int getNChoices ()
	{
		return (m_adapter.getCount ());
	}
	
	/* (non-Javadoc)
	 * @see com.telrebex.application.toolkit.ui.platform.IChoiceControl#getSelectedIndex()
	 */
	@Override
	public int getSelectedIndex ()
	{
		return (m_selectedIndex);
	}
	
	/* (non-Javadoc)
	 * @see com.telrebex.application.toolkit.ui.platform.IChoiceControl#setChoices(com.telrebex.application.toolkit.ui.collections.List)
	 */
	@Override
	public void setChoices (List choices)
	{
		// A null list keeps the current choices. Otherwise every item must be a String, or the
		// cast throws.
		if (choices != null)
		{
			m_adapter.clear ();
			
            int nChoices = choices.size ();
            
            for (int index = 0; index < nChoices; ++index)
			{
				m_adapter.add (choices.getItem (index));
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.telrebex.application.toolkit.ui.platform.IChoiceControl#setMenuItemLabel(java.lang.String)
	 */
	@Override
	public void setMenuItemLabel (String label)
	{
		// not supported
	}

	/* (non-Javadoc)
	 * @see com.telrebex.application.toolkit.ui.platform.IChoiceControl#setSelectedIndex(java.lang.String)
	 */
	@Override
	public void setSelectedIndex (String choice)
	{
		// getPosition returns -1, the same value as Spinner.INVALID_POSITION, when the choice is
		// not present.
		int index = m_adapter.getPosition (choice);
		
		m_spinner.setSelection (index);
		
		// The stored index already matches by the time the spinner reports this selection, so
		// choosing by code fires no value-change event.
		m_selectedIndex = (index == Spinner.INVALID_POSITION) ? -1 : index;
	}
	
	/* (non-Javadoc)
	 * @see com.telrebex.application.toolkit.ui.platform.IChoiceControl#setSelectedIndex(int)
	 */
	@Override
	public void setSelectedIndex (int selectedIndex)
	{
		// Any index out of range, including -1, clears the selection.
		if ((selectedIndex >= 0) && (selectedIndex < m_adapter.getCount ()))
		{
			m_selectedIndex = selectedIndex;
			
			m_spinner.setSelection (m_selectedIndex);
		}
		else
		{
			m_selectedIndex = -1;
			
			m_spinner.setSelection (-1);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.telrebex.application.toolkit.ui.platform.IChoiceControl#setEditBorder(com.telrebex.application.toolkit.ui.Border)
	 */
	@Override
	public void setEditBorder (Border editBorder)
	{
		// left unimplemented
	}

	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemSelectedListener#onItemSelected(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemSelected (AdapterView<?> parent, View view, int position, long id)
	{
		// Only picks in the choices dialog fire an event. Selections made by code have already
		// updated m_selectedIndex, and the spinner's own, such as its first item once choices are
		// added, change nothing.
		if (m_userPick && (m_selectedIndex != position))
		{
			m_selectedIndex  = position;
			
			m_control.fireControlValueChangeEvent (1);
		}
	}

	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemSelectedListener#onNothingSelected(android.widget.AdapterView)
	 */
	@Override
	public void onNothingSelected (AdapterView<?> parent)
	{
	}
}
