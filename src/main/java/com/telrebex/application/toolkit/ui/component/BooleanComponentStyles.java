package com.telrebex.application.toolkit.ui.component;

import com.telrebex.application.toolkit.ui.Styles;

/**
 * The BooleanComponentStyles class provides style options
 * for boolean components.
 */

public class BooleanComponentStyles extends Styles {

    /** single char t/f boolean display option: e.g., T/F */
    public static final int SINGLETF      = 0;

    /** full true/false boolean display option: e.g., True/False */
    public static final int FULLTF        = 1;

    /** single char y/n boolean display option: e.g., Y/N */
    public static final int SINGLEYN      = 2;

    /** full yes/no boolean display option: e.g., Yes/No */
    public static final int FULLYN        = 3;

    /** one or zero option: e.g., 1/0 */
    public static final int ONEORZERO     = 4;

    // The order of these arrays is important - they represent T/true, F/false.
    private static final String[] SINGLETF_VALUES = { "t", "f" };
    /**
     * Each pair is lowercase. BooleanChoiceComponent.getValue produces capitalised forms such as
     * "True" and "Yes", not these strings.
     */
    private static final String[] FULLTF_VALUES = { "true", "false" };
    private static final String[] SINGLEYN_VALUES = { "y", "n" };
    private static final String[] FULLYN_VALUES = { "yes", "no" };
    private static final String[] ONEORZERO_VALUES = { "1", "0" };

    /**
     * Construction of the BooleanComponentStyles just adds the various styles.
     */
    public BooleanComponentStyles() {
        // Passes SINGLETF to the Styles constructor before the named styles are registered.
        super(SINGLETF);

        // These style names map onto the int constants above. Each name shows its true/false pair.
        addStyle("t/f",        SINGLETF);
        addStyle("true/false", FULLTF);
        addStyle("y/n",        SINGLEYN);
        addStyle("yes/no",     FULLYN);
        addStyle("1/0",        ONEORZERO);
    }


    /**
     * Returns the style value corresponding to the style type and whether or not the value should
     * be true or false.
     *
     * @param style an integer which indicates the style that is being used (e.g., single char t/f
     * uses "t" or "f"; yes/no uses "yes" or "no", etc..).
     *
     * @param forTrue whether or not to return the style value for a "true" value (otherwise it
     * will return the one for a "false" value). "true" is provided first and then false is
     * provided second in all of the value option lists.
     *
     * @return the given value to use
     */
    public static String getStyleValue(int style, boolean forTrue) {
        String[] values = getStyleValues(style);
        // Index 0 holds the true value and index 1 the false value. For example,
        // getStyleValue(FULLYN, false) returns "no".
        return values[forTrue ? 0 : 1];
    }


    /**
     * Returns the style values corresponding to the style type.
     *
     * @param style an integer which indicates the style that is being used (e.g., single char t/f
     * uses "t" or "f"; yes/no uses "yes" or "no", etc..).
     *
     * @return the ordered pair of true and false value options
     */
    public static String[] getStyleValues(int style) {
        String[] values;

        switch (style) {
        // default is placed with SINGLETF, so any unknown style, such as 7, returns {"t", "f"}.
        default:
        case SINGLETF:
            values = SINGLETF_VALUES;
            break;

        case FULLTF:
            values = FULLTF_VALUES;
            break;

        case SINGLEYN:
            values = SINGLEYN_VALUES;
            break;

        case FULLYN:
            values = FULLYN_VALUES;
            break;

        case ONEORZERO:
            values = ONEORZERO_VALUES;
            break;
        }

        // The returned array is the shared static constant, not a copy. Writing into it changes
        // the values seen by every later caller.
        return values;
    }


}
