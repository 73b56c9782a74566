/*
 * Declares typed access to named properties for int, long, boolean, String, String arrays and
 * nested Properties groups. Each type has a getter that falls back to a caller-supplied default
 * and a WithCheck getter that throws PropertyNotFoundException when the name is absent. Each
 * setter returns a value of the same type it stores.
 */
package com.telrebex.common.toolkit.bl;

/**
 * This interface is an abstraction of system properties of the virtual machine
 * into which it is instantiated.
 */
public interface Properties
{
    public boolean containsProperty(String propertyName);

    public boolean getBoolean(String propertyName, boolean defaultValue);

    public boolean getBooleanWithCheck(String propertyName) throws PropertyNotFoundException;

    public int getInt(String propertyName, int defaultValue);

    public int getIntWithCheck(String propertyName) throws PropertyNotFoundException;

    public long getLong(String propertyName, long defaultValue);

    public long getLongWithCheck(String propertyName) throws PropertyNotFoundException;

    /**
     * createIfDoesNotExist decides whether a missing nested group is made on demand; the check
     * variant below throws instead.
     */
    public Properties getProperties(String propertyName, boolean createIfDoesNotExist);

    public Properties getPropertiesWithCheck(String propertyName) throws PropertyNotFoundException;

    public String getString(String propertyName, String defaultValue);

    public String[] getStringArray(String propertyName, String[] defaultValue);

    public String[] getStringArrayWithCheck(String propertyName) throws PropertyNotFoundException;

    public String getStringWithCheck(String propertyName) throws PropertyNotFoundException;

    public boolean propertiesChanged();

    public void removeProperty(String propertyName);

    public boolean setBoolean(String propertyName, boolean value);

    public int setInt(String propertyName, int value);

    public long setLong(String propertyName, long value);

    public String setString(String propertyName, String value);

    public String[] setStringArray(String propertyName, String[] value);
}
