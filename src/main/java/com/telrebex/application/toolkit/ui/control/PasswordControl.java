package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.UsesSoftKeyboard;
import com.telrebex.application.toolkit.ui.model.DataModel;
import com.telrebex.application.toolkit.ui.model.PasswordDataModel;
import com.telrebex.application.toolkit.ui.platform.ILabelControl;
import com.telrebex.application.toolkit.ui.platform.IPasswordControl;
import com.telrebex.application.toolkit.ui.platform.ITextInputControl;
import com.telrebex.application.toolkit.ui.styles.ContainerStyle;
import com.telrebex.application.toolkit.ui.styles.TextFieldStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyleHider;
import com.telrebex.clientvdsc.application.toolkit.Password;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * Implements a control that can be used to manage passwords.
 **/
public class PasswordControl extends HeavyweightControl implements EnterKeyActionCallback
{
	/**
	 * Creates the control with the given control kind.
	 */
	protected PasswordControl(UIApplication application, String id, int kind)
	{
		// The platform widget is created only after the base constructor returns, and every method
		// below casts m_widget to a platform interface. Subclasses therefore choose the widget
		// through the kind argument (0 default, 1 numeric) rather than creating their own.
		super(application, id);
		m_widget = UIPlatform.getControlFactory().createPasswordControl(this, kind);
	}
	
	/**
	 * Default constructor.
	 * @param application Application instance that owns this control.
	 * @param id Arbitrary identifier to uniquely identify this object.
	 */
	public PasswordControl(UIApplication application, String id)
	{
		// 0 selects the default control kind
		this(application, id, 0);
	}
	
	/**
	 * Specifies the clear mode for the password control.
	 * @param mode The clear mode.
	 */
	public void setClearMode(int mode)
	{
		((ITextInputControl)m_widget).setClearMode(mode);
	}
	
	/**
	 * Returns the clear mode.
	 * @return The clear mode for the password control. 
	 */
	public int getClearMode()
	{
		return ((ITextInputControl)m_widget).getClearMode();
	}

	/**
	 * Sets the label for the edit control.
	 * @param label The label.
	 */
	public void setLabel(LabelControl label)
	{
		((ITextInputControl)m_widget).setLabel((ILabelControl)label.getControl());
	}
	
	/**
	 * Returns hint text associated with the control.
	 */
	public final String getTextHint()
	{
		return ((ITextInputControl)m_widget).getTextHint();
	}

	/**
	 * Sets hint text for the control.  A hint is used to provide users with a hint as to what kind of data they can enter in the control.
	 * This hint is only set for the control.  It does not provide data model information.
	 * @param hint Hint to set.
	 */
	public final void setTextHint(String hint)
	{
		((ITextInputControl)m_widget).setTextHint(hint);
	}
	
    /**
     * Sets the Done button of the on-screen keyboard, if the platform control uses one.
     */
    public void setDoneButton(SoftKeyboardButton doneButton)
    {
        // Platform widgets that do not implement UsesSoftKeyboard ignore this and the two keyboard
        // methods below without error.
        if (m_widget instanceof UsesSoftKeyboard)
        {
            ((UsesSoftKeyboard)m_widget).setDoneButton(doneButton);
        }
    }
    
    /**
     * Controls whether the done button is enabled.
     */
    public void enableDoneButton(boolean enabled)
    {
        if (m_widget instanceof UsesSoftKeyboard)
        {
            ((UsesSoftKeyboard)m_widget).enableDoneButton(enabled);
        }
    }
    
	/**
	 * Specifies whether the on-screen keyboard will be hidden when the control finishes editing.
	 */
	public void setHidesKeyboardOnFinishEditing(boolean hidesOnFinishEditing)
	{
        if (m_widget instanceof UsesSoftKeyboard)
        {
            ((UsesSoftKeyboard)m_widget).setHidesKeyboardOnFinishEditing(hidesOnFinishEditing);
        }
	}
	
	/**
	 * Holds the data model only when it is a PasswordDataModel; for any other model this is null,
	 * and value transfer in both directions does nothing.
	 */
	private PasswordDataModel m_model;
    /**
     * Sets the data model to use when the value for a control needs to be retrieved from or stored to a data model.
     * @param dataModel The model to use.
     * @throws DataSourceException
     */
    @Override
    public void setDataModel(DataModel dataModel) throws DataSourceException
    {
    	// The typed reference is updated before the base call, so any value transfer started
    	// during that call already uses the new model. A model of another type clears a stale
    	// reference.
    	if (dataModel instanceof PasswordDataModel)
    	{
    		m_model = (PasswordDataModel)dataModel;
    	}
    	else
    	{
    		m_model = null;
    	}
    	
        super.setDataModel(dataModel);
    }
    
	/**
	 * Sets the data model value using the control value.
	 * @param flags Flags used to guide how the value is transferred.
	 */
	@Override
	protected void setModelValueFromControl(int flags)
	{
        if (m_model != null)
        {
            // A new Password built from the widget's current contents is written to the model on
            // every transfer.
            m_model.setPassword(getPassword());
        }
	}
    
    /**
     * Sets the control value based on the data model value.
     */
    @Override
    protected void setValueFromDataModel()
    {
        // The base transfer runs first; the model's password then replaces whatever the widget
        // holds.
        super.setValueFromDataModel();

        if (m_model != null)
        {
            setPassword(m_model.getPassword());
        }
    }
    
    private IPasswordControl getPasswordControl()
    {
        return (IPasswordControl)m_widget;
    }
	
	/**
	 * Retrieves the current password.
	 * @return The password. 
	 */
	public Password getPassword()
	{
		// Each call wraps the widget's current value in a new Password object.
		return new Password(getPasswordControl().getPassword());
	}
	
	/**
	 * Allows an application to set the password.  The set password will replace any password currently entered in the control.
	 * @param password The password to set.
	 */
	public void setPassword(Password password)
	{
		// The argument must not be null, since getPassword is called on it; use clearPassword to
		// empty the field.
		getPasswordControl().setPassword(password.getPassword());
	}
	
	/**
	 * Clears the password field.
	 */
	public void clearPassword()
	{
		// Clearing passes null straight to the widget instead of going through a Password wrapper.
		getPasswordControl().setPassword(null);
	}
	
    @Override
    public void setVisualStyle(VisualStyleHider hider)
    {
    	super.setVisualStyle(hider);
    	
    	// A ContainerStyle contributes its font and its nested TextField style, and a bare
    	// TextFieldStyle is used directly. Any other style leaves this null, and null is still
    	// passed to applyControlStyle.
    	TextFieldStyle textFieldStyle = null;
    	VisualStyle style = hider.getStyle();
    	
    	if (style instanceof ContainerStyle)
    	{
    		ContainerStyle containerStyle = (ContainerStyle)style;
    		
    		//
        	//UIPlatform font support
        	//
        	applyFont(containerStyle.getFont());
        	// End UIPlatform support

        	textFieldStyle = containerStyle.TextField;
    	}
    	else if (style instanceof TextFieldStyle)
    	{
    		textFieldStyle = (TextFieldStyle)style;
    	}
    	
    	applyControlStyle(textFieldStyle);
    }
    
    @Override
    public final void fireEnterKeyPressed()
    {
		// Only listeners that implement EnterKeyActionListener are notified; other action
		// listeners are skipped.
		for (ControlActionListener listener : getActionListeners())
		{
			if (listener instanceof EnterKeyActionListener)
			{
				((EnterKeyActionListener)listener).onEnterKeyPressed(this);
			}
		}    	
    }

    @Override
    public final void fireEscapeKeyPressed()
    {
		for (ControlActionListener listener : getActionListeners())
		{
			// Escape goes to the same listener type as Enter, through its onEscapeKeyPressed
			// callback.
			if (listener instanceof EnterKeyActionListener)
			{
				((EnterKeyActionListener)listener).onEscapeKeyPressed(this);
			}
		}
   	
    }
}
