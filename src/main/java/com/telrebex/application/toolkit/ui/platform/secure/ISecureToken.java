package com.telrebex.application.toolkit.ui.platform.secure;

/**
 * <code>ISecureToken</code> is a secure environment based token API.
 */
public interface ISecureToken
{
    /**
     * Close the token.  Commit any unwritten data to persistent storage.  The
     * updating of persistent storage does not need to happen immediately, only
     * the data should be stored.
     */
    void close();

    /**
     * Delete the secrets associated with the token.
     * 
     * Note: This does not delete the token, just the data within the token.
     */
    void delete();

    /**
     * Returns the keystore specific identifying section of the key associated with the current secrets.  
     * This may later be used to lookup the keystore specific secret key used to access this secret.  
     * This may either be a simple name identifying the secret, or the secret and the identified might for example be different key pieces which must be 
     * combined together in order to gain access to the secret.
     * If no secrets were set yet, this should return null.
     * @return The identifying text, or null if unassigned.
     */
    String getKey();

    /**
     * This method retrieves the keystore specific secret data for the token.
     * If no secrets were set yet, this should return null.
     */
    String getSecret();

    /**
     * This method sets the keystore specific secret data for the token.
     * @param identifier
     *            the keystore specific identifying text for later reference.
     * @param secret
     *            the keystore specific representation of the secret data to be
     *            associated with the token.
     * @return true if the identifier and secret were successfully saved.
     */
    boolean save(String identifier, String secret);
}
