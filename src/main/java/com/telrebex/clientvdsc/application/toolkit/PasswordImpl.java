/*
 * Holds a password string exactly as given, including null, and returns it unchanged.
 */
package com.telrebex.clientvdsc.application.toolkit;

public class PasswordImpl {
    private String m_password;

    public PasswordImpl(String p) {
        m_password = p;
    }

    public String getPassword() {
        return m_password;
    }
}
