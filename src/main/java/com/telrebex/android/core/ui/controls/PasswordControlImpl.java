/*
 * Password input built on the edit control. Control type 5 masks the characters with a
 * transformation method, and any other type sets the password text input type instead. getPassword
 * and setPassword use the edit control's text accessors.
 */
package com.telrebex.android.core.ui.controls;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;

import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.platform.IPasswordControl;

public class PasswordControlImpl
    extends EditControlImpl
        implements IPasswordControl
{

    public PasswordControlImpl(final Control control, final int controlType)
    {
        super(control, controlType);

        // Only one of the two masking approaches is applied, chosen by the control type passed in.
        if (controlType == 5)
            m_textView.setTransformationMethod(new PasswordTransformationMethod());
        else
            m_textView.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);


    }

    @Override
    public String getPassword() 
    {
        return getText();
    }

    @Override
    public void setPassword(final String password) 
    {
        setText(password);
    }
}
