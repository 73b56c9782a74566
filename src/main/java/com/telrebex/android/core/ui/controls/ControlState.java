package com.telrebex.android.core.ui.controls;

import android.util.StateSet;

import java.util.EnumSet;
import java.util.Iterator;

/**
 * The Enum ControlState.
 */
public enum ControlState
{
    /**
     * matchState tries constants in declaration order and returns the first match, so SELECTED
     * wins over PRESSED, FOCUSED, CHECKED, ENABLED and DISABLED.
     */
    SELECTED (new int[] { android.R.attr.state_selected }),
    PRESSED (new int[] { android.R.attr.state_pressed }),
    FOCUSED (new int[] { android.R.attr.state_focused }),
    CHECKED (new int[] { android.R.attr.state_checked }),
    ENABLED (new int[] { android.R.attr.state_enabled }),
    /**
     * A negative attribute means the state is absent, so this matches any state set without
     * state_enabled.
     */
    DISABLED (new int[] { -android.R.attr.state_enabled });
    
    /** The m_value. */
    private int[] m_value;
    
    /**
     * Instantiates a new control state.
     *
     * @param value the value
     */
    private ControlState (int[] value)
    {
        m_value = value;
    }
    
    /**
     * Gets the value.
     *
     * @return the value
     */
    public int[]getValue ()
    {
        // Returns the stored array itself. Changing it changes the constant for every caller.
        return (m_value);
    }
    
    /**
     * Match state.
     *
     * @param state the state
     * @return the control state
     */
    static public ControlState matchState (int[] state)
    {
        ControlState matched = null;
        
        EnumSet<ControlState> all = EnumSet.allOf (ControlState.class);
        
        Iterator<ControlState> iterator = all.iterator ();
        
        while (iterator.hasNext ())
        {
            ControlState state1 = iterator.next ();
            
            if (StateSet.stateSetMatches (state1.getValue (), state))
            {
                matched = state1;
                break;
            }
        }
        
        // Returns null when no constant matches the given state set.
        return (matched);
    }
}
