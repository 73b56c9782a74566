/*
 * Time component that passes the TimeType instance to DateFormatComponent and starts with the
 * TIME_FULL date style.
 */
package com.telrebex.application.toolkit.ui.component;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.common.core.bl.vdsc.types.TimeType;

/**
 * Date component whose 'value' is a TimeType.
 */
public class TimeComponent extends DateFormatComponent
{
    public TimeComponent(UIApplication context, String id)
    {
        super(context, id, TimeType.getInstance());
        setStyle(DateComponentStyles.TIME_FULL);
    }

}
