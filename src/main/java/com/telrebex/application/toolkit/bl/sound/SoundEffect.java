package com.telrebex.application.toolkit.bl.sound;

import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.platform.ISoundEffect;

/**
 * Creates its platform sound on first use, not in the constructor.
 */
public class SoundEffect
{
    private boolean m_initialized;
    
    private ISoundEffect m_sound;

    private final SoundEffects m_effects;

    private final String m_name;

    private final String m_resourceName;

    public SoundEffect(SoundEffects effects, String name, String resource)
    {
        m_effects = effects;
        m_name = name;
        m_resourceName = resource;
    }
    
    private void checkIfLoaded()
    {
        // m_initialized is set even when creation returns null, so a failed load is tried only
        // once. With a null resource name no load is attempted and the effect stays invalid.
        if(!m_initialized && m_resourceName != null)
        {
            m_sound = UIPlatform.createSoundEffectFromResource(m_effects.getApplication(), m_resourceName);
            m_initialized = true;
        }
    }
    
    /**
     * Checks if this sound effect is valid.
     *
     * @return true if this sound effect is valid.
     */
    public boolean isValid()
    {
        checkIfLoaded();
        
        return m_sound != null;
    }

    /**
     * Alert the user that something has occurred by playing the "alert" sound
     * effect.
     * 
     * @return true if this sound effect is valid.
     */
    public boolean alert()
    {
        // The result reports whether the sound exists, not whether anything was heard.
        checkIfLoaded();
        
        if(m_sound != null)
            m_sound.alert();
        
        return m_sound != null;
    }

    /**
     * Play the sound effect.
     * 
     * @return true if this sound effect is valid.
     */
    public boolean play()
    {
        checkIfLoaded();
        
        if(m_sound != null)
            m_sound.play();
        
        return m_sound != null;
    }

    /**
     * Returns the name of the sound effect.
     *
     * @return the name of the sound effect.
     */
    public String getName()
    {
        return m_name;
    }

    /**
     * Returns the resource name for the sound effect.
     *
     * @return the resource name for the sound effect.
     */
    public String getResourceName()
    {
        return m_resourceName;
    }
    
    /**
     * Get the associated sound effects
     * 
     * @return The associated sound effects
     */
    public SoundEffects getSoundEffects()
    {
        return m_effects;
    }
}
