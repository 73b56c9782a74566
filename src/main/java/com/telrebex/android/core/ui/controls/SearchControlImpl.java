package com.telrebex.android.core.ui.controls;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import com.telrebex.android.core.ui.ApplicationUI;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.control.SearchControl;
import com.telrebex.application.toolkit.ui.platform.ISearchBar;

/**
 * Search field with the search IME action. It fires a "value changing paused" event once the user
 * stops typing for the configured delay.
 */
public class SearchControlImpl extends EditControlImpl implements ISearchBar
{
	private SearchText		m_searchTextWithBorder;
	private int				m_onValueChangingPausedRunnableDelay;
	private Handler			m_onValueChangingPausedHandler;
	private	Runnable  		m_onValueChangingPausedRunnable;


	public SearchControlImpl(Control control)
	{
		super(control);
		m_searchTextWithBorder = new SearchText(((ApplicationUI)control.getApplication().getUI()).getContext());
		setView(m_searchTextWithBorder);
		
		// runnable that fires the paused event once the user stops typing for the configured delay
		m_onValueChangingPausedHandler = new Handler(Looper.getMainLooper());
		m_onValueChangingPausedRunnable = new Runnable()
		{
			public void run()
			{
				((SearchControl)m_control).fireControlValueChangingPausedEvent();
			}
		};
	}

	
	public void showCancelButton(boolean showCancel,
								 boolean animated)
	{
		m_searchTextWithBorder.showCancelButton(showCancel,
												animated);
	}


	/**
	 * Delay in milliseconds. Zero or less disables the paused event.
	 */
	public void setOnValueChangingPausedDelay(int delay)
	{
		m_onValueChangingPausedRunnableDelay = delay;
	}



	protected class SearchText extends EditTextView
	{
		/**
		 * Construct a view to be used to display the search text field.
		 * 
		 * @param context  the context interface used to access system capabilities  
		 */
		public SearchText(Context context)
		{
			super(context);
			
			// focus is not moved when the enter key is pressed
			m_moveFocusOnEnterKeyPress = false;
			
			// set the IME action so that it renders a search icon
			setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		}
				

		public void showCancelButton(boolean on,
									 boolean animated)
		{
		}


		@Override
		public void onTextChanged(CharSequence text,
								  int start,
								  int before,
								  int count)
		{
			// Captured before calling super, so the decision uses the state as it was when this
			// change arrived. Programmatic changes never schedule the event.
			boolean		isTextChangedProgrammaticallyOld = m_isTextChangedProgrammatically;
			
			super.onTextChanged(text,
								start,
								before,
								count);
			
			if (!isTextChangedProgrammaticallyOld)
			{
				if (m_onValueChangingPausedRunnableDelay > 0)
				{
					// cancel and restart runnable
					m_onValueChangingPausedHandler.removeCallbacks(m_onValueChangingPausedRunnable);
					// postDelayed returns false when the handler cannot queue the runnable.
					// Running it inline keeps the event from being lost.
					if (!m_onValueChangingPausedHandler.postDelayed(m_onValueChangingPausedRunnable,
																	m_onValueChangingPausedRunnableDelay))
					{
						// execute runnable inline
						m_onValueChangingPausedRunnable.run();
					}
				}
			}
		}
	}
}
