/*
 * Timestamp component that passes the TimestampType instance to DateFormatComponent and starts
 * with the DATETIME_FULL date style.
 */
package com.telrebex.application.toolkit.ui.component;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.common.core.bl.vdsc.types.TimestampType;

/**
 * Date component whose 'value' is a TimestampType.
 */
public class TimestampComponent extends DateFormatComponent
{
    public TimestampComponent(UIApplication context, String id)
    {
        super(context, id, TimestampType.getInstance());
        setStyle(DateComponentStyles.DATETIME_FULL);
    }
}
