/*
 * Final timestamp component that hands TimestampType to DateFormatComponent and starts with
 * DATETIME_FULL style.
 */
package com.telrebex.application.toolkit.ui.component;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.common.core.bl.vdsc.types.TimestampType;

public final class TimestampFormatComponent extends DateFormatComponent 
{
    public TimestampFormatComponent(UIApplication context, String id)
    {
        super(context, id, TimestampType.getInstance());
        setStyle(DateComponentStyles.DATETIME_FULL);
    }
}
