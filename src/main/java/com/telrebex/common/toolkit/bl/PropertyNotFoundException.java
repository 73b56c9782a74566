package com.telrebex.common.toolkit.bl;

/**
 * This is a wrapper for a runtime exception stating that the property
 * requested was not found.
 */
public class PropertyNotFoundException extends WrappedException
{
    /**
     * Constructor simply taking a detailed error string.
     */
    public PropertyNotFoundException(String details)
    {
        super(details);
    }

    /**
     * Constructor taking the nessessary values to resolve from the resource file format.
     * @param codeBaseResId Main id to resolve the phrase.
     * @param arg1 First replaceable parameter value.
     */
    public PropertyNotFoundException(int codeBaseResId, String arg1)
    {
        // Arguments are wrapped in an array, in order, for substitution into the phrase resolved
        // from codeBaseResId.
        super(codeBaseResId, new String[] { arg1 });
    }

    /**
     * Constructor taking the nessessary values to resolve from the resource file format.
     * @param codeBaseResId Main id to resolve the phrase.
     * @param arg1 First replaceable parameter value.
     * @param arg2 Second replaceable parameter value.
     */
    public PropertyNotFoundException(int codeBaseResId, String arg1, String arg2)
    {
        // Same as above with two arguments, kept in the order given.
        super(codeBaseResId, new String[] { arg1, arg2 });
    }

    /**
     * Constructor taking the nessessary values to resolve from the resource file format.
     * @param codeBaseResId Main id to resolve the phrase.
     * @param arg1 First replaceable parameter value.
     * @param arg2 Second replaceable parameter value.
     * @param arg3 Third replaceable parameter value.
     */
    public PropertyNotFoundException(int codeBaseResId, String arg1, String arg2, String arg3)
    {
        // Same as above with three arguments, kept in the order given.
        super(codeBaseResId, new String[] { arg1, arg2, arg3 });
    }
}
