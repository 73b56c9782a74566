/*
 * Wraps an Android CheckBox as a toolkit checkbox control. Measurement records the preferred size,
 * getChecked and setChecked map between the checkbox state and the platform's boolean objects, and
 * onCheckedChanged forwards only user toggles as value-change events.
 */
package com.telrebex.android.core.ui.controls;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.platform.ICheckboxControl;
import com.telrebex.common.toolkit.bl.IBoolean;
import com.telrebex.common.toolkit.platform.Platform;

public class CheckboxControlImpl extends ControlImpl implements ICheckboxControl, CompoundButton.OnCheckedChangeListener
{
    private CheckBox m_checkBox;
    /**
     * True only while setChecked drives the checkbox, so the change listener can tell changes made
     * by code from user clicks.
     */
    private boolean m_changing;

    public CheckboxControlImpl (Control control)
    {
        super (control);

        m_checkBox = new CheckBox (getContext ())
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

        m_view = m_checkBox;
        m_checkBox.setPadding (0, 0, 0, 0);
        m_checkBox.setOnCheckedChangeListener (this);
    }

    @Override
    public IBoolean getChecked ()
    {
        return (m_checkBox.isChecked () ? Platform.TRUE : Platform.FALSE);
    }

    @Override
    public void setChecked (IBoolean checked)
    {
        if (checked != null)
        {
            // The flag brackets the call because CheckBox runs onCheckedChanged synchronously when
            // its state changes; a null argument leaves the state unchanged.
            m_changing = true;
            m_checkBox.setChecked (checked.booleanValue ());
            m_changing = false;
        }
    }

    @Override
    public void onCheckedChanged (CompoundButton buttonView, boolean isChecked)
    {
        if (!m_changing)
        {
           m_control.fireControlValueChangeEvent (1);
        }
    }
}
