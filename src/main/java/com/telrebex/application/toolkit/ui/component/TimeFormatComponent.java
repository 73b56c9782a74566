/*
 * Final time component that hands TimeType to DateFormatComponent and starts with the TIME_FULL
 * date style.
 */
package com.telrebex.application.toolkit.ui.component;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.common.core.bl.vdsc.types.TimeType;

public final class TimeFormatComponent extends DateFormatComponent 
{
    public TimeFormatComponent(UIApplication context, String id)
    {
        super(context, id, TimeType.getInstance());
        setStyle(DateComponentStyles.TIME_FULL);
    }
}
