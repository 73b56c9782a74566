package com.telrebex.application.toolkit.bl.secure;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIObject;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.platform.secure.ISecureToken;
import com.telrebex.client.toolkit.bl.Client;

/**
 * Holds at most one platform token at a time. A null m_token means closed, and then getters return
 * null and save returns false.
 */
public class SecureToken extends UIObject
{
    private ISecureToken m_token;

    /**
     * Create a new UI component.
     *
     * @param application The application this component belongs to.
     * @param name        The name of this component.
     */
    public SecureToken(UIApplication application, String name)
    {
        super(application, name);
    }
    
    /**
     * Has this object been opened, or closed
     *  
     * @return Returns true if the token has been closed, otherwise false
     */
    public boolean isClosed()
    {
        return m_token == null;
    }
    
    /**
     * Open a secure token with the given name
     * 
     * @param tokenName The name of the token to open
     * @return Returns true if opened and not already opened
     */
    public boolean open(final String tokenName)
    {
        boolean ret = false;
        
        // Opening again while open returns false and keeps the current token; close first to
        // switch to another token name.
        if(m_token != null)
            return ret;
        
        // If the platform returns null, the object stays closed and open can be tried again.
        m_token = UIPlatform.createSecureToken((Client)getClient(), getApplicationName(), tokenName);
        ret = (m_token != null);
        
        return ret;
    }
    
    /**
     * Delete the token if opened
     * 
     * @return Returns true if deleted
     */
    public boolean delete()
    {
        boolean ret = false;
        
        if(m_token == null)
            return ret;
        
        // After delete the handle is dropped without close being called on it.
        m_token.delete();
        m_token = null;
        ret = true;
        
        return ret;
    }
    
    /**
     * Close the token
     */
    public void close()
    {
        if(m_token != null)
        {
            m_token.close();
            m_token = null;
        }
    }
    
    /**
     * Get the stored api key
     * 
     * @return The api key
     */
    public String getKey()
    {
        return m_token == null?null:m_token.getKey();
    }
    
    /**
     * Get the secret of the key
     * 
     * @return The secret
     */
    public String getSecret()
    {
        return m_token == null?null:m_token.getSecret();
    }
    
    /**
     * Save the key and secret
     * 
     * @param apiKey The API key
     * @param secret The secret
     * @return Returns true if saved
     */
    public boolean save(final String apiKey, final String secret)
    {
        return m_token == null?false:m_token.save(apiKey, secret);
    }

    /**
     * @see com.telrebex.application.toolkit.ui.UIObject#destroy()
     */
    public void destroy()
    {
        // destroy closes the token but does not delete it.
        close();
        super.destroy();
    }
}
