package com.telrebex.application.toolkit.ui.control;

/**
 * This class wraps a tool bar button.
 */
public final class ToolBarButton extends ButtonElement {
    /*--------------------------------------------------------------------------------

        P R I V A T E   D A T A   M E M B E R S

    --------------------------------------------------------------------------------*/

    private ToolBar m_toolbar;
    /**
     * -1 means the button has not been added. addButton sets it to the platform index.
     */
    int m_index = -1;
    /**
     * A local flag only. It does not change the toolbar's own disabled state, which disable and
     * isDisabled use.
     */
    private boolean m_isEnabled = true;


    
    /*--------------------------------------------------------------------------------

       G E T T E R / S E T T E R

    --------------------------------------------------------------------------------*/


    /**
     * Returns whether this button is enabled in the toolbar
     * @return true if the button is enabled
     */
    public boolean isEnabled(){
        return m_isEnabled;
    }

    /**
     * Set whether this button is enabled in the toolbar
     * @param enable true to enable the button
     */
    public void setEnabled(boolean enable){
        m_isEnabled = enable;
    } 
    
    /**
     * Assigns this button to a toolbar and fills it with values from the toolbar.
     * @param toolbar toolbar the button belongs to, may be null
     */
    void setToolBar(ToolBar toolbar)    {
        m_toolbar = toolbar;
        // A null toolbar passes null to setDefaults.
        setDefaults(toolbar==null?null:toolbar.m_stamp);
    }

    /*--------------------------------------------------------------------------------

        M E T H O D S

    --------------------------------------------------------------------------------*/

    /**
     * Hides the button (if already added to a ToolBar).
     */
    public void hide()    {
        // Both a toolbar and an index are needed. Before addButton, this is a silent no-op.
        if (m_toolbar != null && m_index != -1) {
            m_toolbar.hideButton(m_index);
        }
    }


    /**
     * Shows the button (if already added to a ToolBar).
     */
    public void show()   {
        if (m_toolbar != null && m_index != -1) {
            m_toolbar.showButton(m_index);
        }
    }

    /**
     * Disables the button (if already added to a ToolBar).
     */
    public void disable()    {
        if (m_toolbar != null && m_index != -1) {
           m_toolbar.disableButton(m_index);
        }
    }

    

    /**
     * Enables the button (if already added to a ToolBar).
     */
    public void enable()   {
        if (m_toolbar != null && m_index != -1) {
            m_toolbar.enableButton(m_index);
        }
    }

    /**
     * Returns true if this button is currently hidden (returns false if the button
     * has not been added to a ToolBar).
     * 
     * @return true if button is hidden
     */
    public boolean isHidden()   {
        if (m_toolbar != null && m_index != -1) {
            return m_toolbar.isButtonHidden(m_index);
        }
        // A button that is not attached always reports visible.
        return false;
    }


    /**
     * Returns true if this button has been disabled (returns false if the button
     * has not been added to a ToolBar).
     * 
     * @return true if button is disabled
     */
    public boolean isDisabled()  {
        if (m_toolbar != null && m_index != -1) {
            return m_toolbar.isButtonDisabled(m_index);
        }
        // A button that is not attached always reports enabled, whatever setEnabled was given.
        return false;
    }
}
