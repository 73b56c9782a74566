/*
 * Registers each text style name with its numeric id on the Styles base, passing 0 to the base
 * constructor, and maps a style id to its formatter through UIPlatform.createTextComponentFormat.
 */
package com.telrebex.application.toolkit.ui.component;

import com.telrebex.application.toolkit.ui.Styles;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.common.toolkit.bl.IFormat;

public class TextComponentStyles extends Styles
{
    public TextComponentStyles()
    {
        super(0);
        addStyle( "default", 0 );
        addStyle( "integer", 5 );
        addStyle( "numeric", 1 );
        addStyle( "e-mail", 8 );
        addStyle( "url", 7 );
        addStyle( "phone", 6 );
        addStyle( "uppercase", 2 );
        addStyle( "lowercase", 3 );
        addStyle( "barcode", 9 );
    }

    public static IFormat getFormat(int style)
    {
        return UIPlatform.createTextComponentFormat(style);
    }

}
