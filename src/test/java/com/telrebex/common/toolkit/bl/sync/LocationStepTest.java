package com.telrebex.common.toolkit.bl.sync;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LocationStepTest
{
    /** A step with only a name can be built, printed, compared for equality and hashed. */
    @Test
    public void nameOnlyStep()
    {
        LocationStep step = new LocationStep("contact");
        assertEquals("/contact", step.toString());
        assertEquals(new LocationStep("contact"), step);
        assertEquals(new LocationStep("contact").hashCode(), step.hashCode());
    }
}
