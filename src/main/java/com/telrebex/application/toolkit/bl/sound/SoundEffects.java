/*
 * Holds the UI application that a SoundEffect fetches through the package-private getApplication
 * when it first loads its platform sound from a resource name.
 */
package com.telrebex.application.toolkit.bl.sound;

import com.telrebex.application.toolkit.ui.UIApplication;

public class SoundEffects
{
    private final UIApplication m_application;
    
    public SoundEffects(UIApplication application, String name)
    {
        m_application = application;
    }
    
    /**
     * Get the associated application
     * 
     * @return The associated application
     */
    UIApplication getApplication()
    {
        return m_application;
    }
}
