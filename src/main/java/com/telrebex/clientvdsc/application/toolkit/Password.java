/*
 * Password value whose isEmpty treats null or whitespace-only text as empty; create is a factory
 * that behaves like the constructor.
 */
package com.telrebex.clientvdsc.application.toolkit;

public final class Password extends PasswordImpl {
    public Password(String v) {
        super(v);
    }

    public static Password create(String v) {
        return new Password(v);
    }

    public boolean isEmpty() {
        String v = getPassword();
        return v == null || v.trim().length() == 0;
    }
}
