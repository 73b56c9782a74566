/*
 * Android edit-field control built on an EditText subclass, configured for single-line input with
 * an input type chosen from a style number. The capitalization, correction and prediction setters
 * rewrite flag bits of the view's current input type. They only act when the TYPE_CLASS_TEXT bit
 * is set, so their effect depends on the style already applied. The inner view marks text set from
 * code with a flag, and only other changes fire value-change events. It blocks user edits through
 * an input filter when not editable, and forwards focus, Enter-key and click events to the owning
 * control.
 */
package com.telrebex.android.core.ui.controls;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.method.TextKeyListener;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.telrebex.android.core.ui.ApplicationUI;
import com.telrebex.android.core.ui.BorderImpl;
import com.telrebex.application.toolkit.ui.Border;
import com.telrebex.application.toolkit.ui.UsesSoftKeyboard;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.control.EnterKeyActionCallback;
import com.telrebex.application.toolkit.ui.control.SoftKeyboardButton;
import com.telrebex.application.toolkit.ui.platform.IEditControl;
import com.telrebex.application.toolkit.ui.platform.ILabelControl;

public class EditControlImpl extends TextControlImpl implements IEditControl, UsesSoftKeyboard
{
	public EditControlImpl(Control control, int style)
	{
		super(control);
		setView(new EditTextView(((ApplicationUI)control.getApplication().getUI()).getContext()));
		setControlStyle(style);
	}
	
	/**
	 * Leaves the view unset; a subclass must call setView before any method that uses m_textView.
	 */
	protected EditControlImpl(Control control)
	{
		super(control);
	}
	
	/**
	 * m_textView and m_view refer to the same view, so changes made through either field affect
	 * the same widget.
	 */
	protected void setView(TextView textView)
	{
		m_textView = textView;
		m_view = m_textView;
		m_textView.setHorizontallyScrolling(false);
		m_textView.setSingleLine(true);
		m_textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
	}
	
	@Override
	public boolean setFocus()
	{
		// The soft keyboard is requested only when focus was actually granted.
		boolean result = super.setFocus();
		
		if (result)
			((EditTextView)m_textView).setSoftKeyboardShown(true);
		
		return result;
	}
	
	/**
	 * Makes the view focusable in touch mode again once it is enabled.
	 */
	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		
		if (enabled)
			m_view.setFocusableInTouchMode(true);
	}
	
	@Override
	public void setEditable(boolean editable)
	{
		super.setEditable(editable);
		((EditTextView)m_textView).setEditable(editable);
	}

	/**
	 * Maps the control style to an Android input type.
	 */
	private void setControlStyle(int controlStyle)
	{
		// Unlisted values, such as 0, 3 and 4, fall through to plain text. Style 5 drops the
		// signed flag when this is a PasswordControlImpl.
		switch (controlStyle)
		{
			case 1:
				m_textView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
				break;
			
			case 2:
				m_textView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
				break;
			
			case 5:
				if (this instanceof PasswordControlImpl)
					m_textView.setInputType(InputType.TYPE_CLASS_NUMBER);
				else
					m_textView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
				break;
			
			case 6:
				m_textView.setInputType(InputType.TYPE_CLASS_PHONE);
				break;
			
			case 7:
				m_textView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
				break;
			
			case 8:
				m_textView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
				break;
			
			default:
				m_textView.setInputType(InputType.TYPE_CLASS_TEXT);
				break;
		}
	}
	
	public void setInputMode(int mode)
	{
		// The second TextKeyListener argument turns auto-text on for modes 1 and 4 and off for
		// mode 0; any other mode keeps the current listener.
		if (mode == 1)
		{
			m_textView.setKeyListener(new TextKeyListener(TextKeyListener.Capitalize.WORDS, true));
		}
		else if (mode == 4)
		{
			m_textView.setKeyListener(new TextKeyListener(TextKeyListener.Capitalize.NONE, true));
		}
		else if (mode == 0)
		{
			m_textView.setKeyListener(new TextKeyListener(TextKeyListener.Capitalize.NONE, false));
		}
	}

	public void setCapitalizationMode(int mode)
	{
		int inputType = m_textView.getInputType();
		
		// A number-class view (class value 2) fails this bit test and is left unchanged. Unlisted
		// modes write the type back unchanged.
		if ((inputType & InputType.TYPE_CLASS_TEXT) != 0)
		{
			if (mode == 0)
			{
				inputType &= ~InputType.TYPE_TEXT_FLAG_CAP_WORDS;
				inputType &= ~InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
			}
			else if (mode == 2)
			{
				inputType &= ~InputType.TYPE_TEXT_FLAG_CAP_WORDS;
				inputType |= InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
			}
			else if (mode == 1)
			{
				inputType &= ~InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
				inputType |= InputType.TYPE_TEXT_FLAG_CAP_WORDS;
			}
			
			m_textView.setInputType(inputType);
		}
	}

	public void setCorrectionMode(int mode)
	{
		int inputType = m_textView.getInputType();

		if ((inputType & InputType.TYPE_CLASS_TEXT) != 0)
		{
			// Update spellcheck present mode flag in input type
			if (mode == 0)
			{
				// TYPE_TEXT_FLAG_NO_SUGGESTIONS is shared with setPredictionMode. Calling this
				// with mode 1 after prediction mode 0 clears the flag that prediction mode set.
				inputType &= ~InputType.TYPE_TEXT_FLAG_AUTO_CORRECT;
				inputType |= InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
			}
			else if (mode == 1)
			{
				inputType &= ~InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
				inputType |= InputType.TYPE_TEXT_FLAG_AUTO_CORRECT;
			}
			
			m_textView.setInputType(inputType);
		}
	}

	public void setPredictionMode(int mode)
	{
		int inputType = m_textView.getInputType();

		if ((inputType & InputType.TYPE_CLASS_TEXT) != 0)
		{
			if (mode == 0)
			{
				inputType &= ~InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE;
				inputType |= InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
			}
			else if (mode == 1)
			{
				inputType &= ~InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
				inputType |= InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE;
			}
			
			m_textView.setInputType(inputType);
		}
	}

	/**
	 * Not implemented.
	 */
	public void setClearMode(int clearMode)
	{}

	/**
	 * Not implemented; always returns 0.
	 */
	public int getClearMode()
	{
		return 0;
	}

	public String getTextHint()
	{
		CharSequence hint = m_textView.getHint();
		// A missing hint yields null, not an empty string.
		return hint != null ? hint.toString() : null;
	}

	/**
	 * Not implemented.
	 */
	public void setLabel(ILabelControl label)
	{}

	public void setText(String text)
	{
		((EditTextView)m_textView).setTextProgrammatic(text);
		
		// A new layout pass is requested only when automatic layout is needed, but the view is
		// always redrawn.
		if (needAutomaticLayout())
			m_textView.requestLayout();
		
		m_textView.invalidate();
	}

	public void setTextHint(String textHint)
	{
		m_textView.setHint(textHint);
	}
	
	public void setBorder(Border border)
	{
		super.setBorder(border);
		
		// All four paddings equal the border width, and a null border resets them to 0.
		int padding = 0;
		
		if (border != null)
			padding = ((BorderImpl)border).getBorderWidth();
		
		m_textView.setPadding(padding, padding, padding, padding);
	}
	
  public void setEditBorder(Border border)
  {
    setBorder(border);
  }
	
	public void setDoneButton(SoftKeyboardButton doneBtn)
	{
	}

	public void enableDoneButton(boolean enable)
	{
	  // Sets which action the soft keyboard's action key offers: Done, or unspecified.
	  if (enable)
	    m_textView.setImeOptions(EditorInfo.IME_ACTION_DONE);
	  else
	    m_textView.setImeOptions(EditorInfo.IME_ACTION_UNSPECIFIED);
	}

	public void setHidesKeyboardOnFinishEditing(boolean hide)
	{
	}
	
	protected class EditTextView extends EditText implements View.OnClickListener
	{
		/**
		 * Set just before text is assigned from code and cleared in onTextChanged.
		 */
		protected boolean m_isTextChangedProgrammatically;
		
		protected boolean m_isEditable = true;

		/**
		 * True by default; when set, releasing Enter moves focus to the next edit field below.
		 */
		protected boolean m_moveFocusOnEnterKeyPress = true;
		
		public EditTextView(Context context)
		{
			super(context);
		}
		
		public void setTextProgrammatic(String text)
		{
			m_isTextChangedProgrammatically = true;
			// setText triggers onTextChanged, which consumes the flag. The filter also sees the
			// flag, so text set from code passes even when the view is not editable.
			setText(text);
			
			// Places the cursor at the end of the new text.
			if (m_isEditable && text != null)
				setSelection(text.length());
		}
		
		/**
		 * When not editable, user input is rejected by keeping the replaced text.
		 */
		public void setEditable(final boolean isEditable)
		{
			m_isEditable = isEditable;
			setFocusableInTouchMode(m_isEditable);
			// Replaces any earlier filters. Returning the replaced span of dest cancels the user's
			// edit, while returning null accepts it.
			setFilters(new InputFilter[] { new InputFilter()
			{
				public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
				{
					if (!m_isEditable && !m_isTextChangedProgrammatically)
						return dest.subSequence(dstart, dend);
					else
						return null;
				}
			}});
		}
		
		public boolean isEditable()
		{
			return m_isEditable;
		}
		
		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
		{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			
			// Keeps the toolkit's preferred size in step with the latest measurement.
			m_preferred.m_width = getMeasuredWidth();
			m_preferred.m_height = getMeasuredHeight();
		}

		@Override
		protected void onLayout(boolean changed, int left, int top, int right, int bottom)
		{
			super.onLayout(changed, left, top, right, bottom);

			// Measures again against the final bounds so that m_preferred matches the laid-out
			// size; for example, left 10 and right 210 give a width of 200.
			int widthSpec = MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY);
			int heightSpec = MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY);

			onMeasure(widthSpec, heightSpec);
			setMeasuredDimension(right - left, bottom - top);
		}
		
		/**
		 * Fires the control value change event only for text changes not made through setTextProgrammatic(),
		 * which sets the m_isTextChangedProgrammatically flag.
		 */
		@Override
		public void onTextChanged(CharSequence text, int start, int before, int count)
		{
			// Only the single change right after setTextProgrammatic counts as set from code,
			// because the flag is cleared after every change.
			if (!m_isTextChangedProgrammatically)
				m_control.fireControlValueChangeEvent(1);
			
			m_isTextChangedProgrammatically = false;
		}

		@Override
		protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect)
		{
			super.onFocusChanged(focused, direction, previouslyFocusedRect);
			
			if (focused)
				m_control.fireOnFocusGained();
			else
				m_control.fireOnFocusLost();
		}
		
		public void setSoftKeyboardShown(boolean shown)
    {
      InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

      if (shown)
      {
        // SHOW_FORCED asks for the keyboard even when the show was not triggered by the user.
        imm.showSoftInput(this, InputMethodManager.SHOW_FORCED);
      }
      else
      {
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
      }
    }
		
		@Override
		public boolean onKeyUp(int keyCode, KeyEvent event)
		{
	    boolean foundEvent = super.onKeyUp(keyCode, event);
	    
	    // On Enter, focus moves before fireEnterKeyPressed runs on m_control cast to
	    // EnterKeyActionCallback. That event fires whether or not focus moved, and super's result
	    // is returned either way.
	    if (keyCode == KeyEvent.KEYCODE_ENTER)
	    {
	      if (m_moveFocusOnEnterKeyPress)
	      {
	        View view = focusSearch(FOCUS_DOWN);
	        
          // Focus goes to the next view below only when it is a focusable EditTextView; otherwise
          // this view keeps focus.
          if (view instanceof EditTextView && view.isFocusable())
          {
            view.requestFocus();
          }
          else
          {
            requestFocus();
          }
	      }

	      ((EnterKeyActionCallback)m_control).fireEnterKeyPressed();
	    }
	    
	    return foundEvent;
		}
		
		public void onClick(View v)
		{
			m_control.fireOnClick();
		}
	}
}
