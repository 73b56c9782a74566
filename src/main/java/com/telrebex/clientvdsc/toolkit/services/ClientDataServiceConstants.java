/*
 * Password-mode codes, 0 linked and 1 independent, kept as plain int constants.
 */
package com.telrebex.clientvdsc.toolkit.services;

public class ClientDataServiceConstants
{
    public static final int PASSWORD_MODE_LINKED = 0;
    public static final int PASSWORD_MODE_INDEPENDENT = 1;
}
