package com.telrebex.clientvdsc.application.datasource;

import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.datasource.DataAttributeEqualsConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 *  Constraint implementation to test if the value of a DataSourceAttribute is equal to
 *  the specified value.
 *
 *
 */
public final class EQConstraint extends DataSourceAttributeConstraint implements DataAttributeEqualsConstraint {
    /**
     *  Contructs a constraint to test if the specified DataAttribute is equal to a null
     *  value.
     *
     * @param attribute The DataAttribute.
     */
    public EQConstraint(final DataSourceAttribute attribute) throws DataSourceException {
        // No value is given, so this constraint compares the attribute against null.
        super(attribute);
    }

    /**
     *  Contructs a constraint to test if the specified DataAttribute is equal to the
     *  specified value.
     *
     * @param attribute The DataAttribute.
     * @param value The Object value to compare against.
     */
    public EQConstraint(final DataSourceAttribute attribute, final Object value) throws DataSourceException {
        super(attribute, value);
    }

    /**
     *  Contructs a constraint to test if the specified DataAttribute is equal to the
     *  specified value.
     *
     * @param attribute The DataAttribute.
     * @param value The double value to compare against.
     */
    public EQConstraint(final DataSourceAttribute attribute, final double value) throws DataSourceException {
        super(attribute, value);
    }

    /**
     *  Contructs a constraint to test if the specified DataAttribute is equal to the
     *  specified value.
     *
     * @param attribute The DataAttribute.
     * @param value The float value to compare against.
     */
    public EQConstraint(final DataSourceAttribute attribute, final float value) throws DataSourceException {
        super(attribute, value);
    }

    /**
     *  Contructs a constraint to test if the specified DataAttribute is equal to the
     *  specified value.
     *
     * @param attribute The DataAttribute.
     * @param date The IDate value to compare against.
     */
    public EQConstraint(final DataSourceAttribute attribute, final IDate date) throws DataSourceException {
        super(attribute, date);
    }

    /**
     *  Contructs a constraint to test if the specified DataAttribute is equal to the
     *  specified value.
     *
     * @param attribute The DataAttribute.
     * @param value The int value to compare against.
     */
    public EQConstraint(final DataSourceAttribute attribute, final int value) throws DataSourceException {
        super(attribute, value);
    }

    /**
     *  Contructs a constraint to test if the specified DataAttribute is equal to the
     *  specified value.
     *
     * @param attribute The DataAttribute.
     * @param value The long value to compare against.
     */
    public EQConstraint(final DataSourceAttribute attribute, final long value) throws DataSourceException {
        super(attribute, value);
    }

    /**
     *  Contructs a constraint to test if the specified DataAttribute is equal to the
     *  specified value.
     *
     * @param attribute The DataAttribute.
     * @param value The boolean value to compare against.
     */
    public EQConstraint(final DataSourceAttribute attribute, final boolean value) throws DataSourceException {
        super(attribute, value);
    }

    /**
     *  Contructs a constraint to test if the specified DataAttribute is equal to the
     *  specified value.
     *
     * @param attribute The DataAttribute.
     * @param value The String value to compare against.
     */
    public EQConstraint(final DataSourceAttribute attribute, final String value) throws DataSourceException {
        super(attribute, value);
    }

    /**
     *  Used by DataQueryOptimizer to return the minimum value to compare against.
     * @return The minimum value to compare against.
     */
    @Override
    public Object getMinValue() {
        // The minimum and maximum are both the compared value, so the optimizer sees a
        // single-point range. For example, EQ 5 gives the range 5 to 5.
        return this.getObjectValue();
    }

    /**
     *  Used by DataQueryOptimizer to return the maximum value to compare against.
     * @return The maximum value to compare against.
     */
    @Override
    public Object getMaxValue() {
        // This must stay equal to getMinValue so that the range collapses to one point.
        return this.getObjectValue();
    }

    // Used by DataQueryOptimizer to determine if the minimum value should be included.
    @Override
    public boolean isMinIncluded() {
        // Both ends are inclusive, so the point range from 5 to 5 contains 5. An exclusive end
        // would make it empty.
        return true;
    }

    // Used by DataQueryOptimizer to determine if the maximum value should be included.
    @Override
    public boolean isMaxIncluded() {
        // This must match isMinIncluded for the same reason.
        return true;
    }

    /**
     *  Returns the string that prefixes the value in the toString() method.
     * @return The string that prefixes the value in the toString() method.
     */
    @Override
    protected String toStringPrefix() {
        return "EQConstraint: ";
    }


    /**
     * These factories only forward to the constructor with the same argument type. A new instance
     * is returned on every call.
     */
    public static EQConstraint getInstance(
            final DataSourceAttribute attribute, final double value) throws DataSourceException
    {
        return new EQConstraint(attribute, value);
    }

    public static EQConstraint getInstance(
            final DataSourceAttribute attribute, final float value) throws DataSourceException
    {
        return new EQConstraint(attribute, value);
    }

    public static EQConstraint getInstance(
            final DataSourceAttribute attribute, final IDate value) throws DataSourceException
    {
        return new EQConstraint(attribute, value);
    }

    public static EQConstraint getInstance(
            final DataSourceAttribute attribute, final int value) throws DataSourceException
    {
        return new EQConstraint(attribute, value);
    }

    public static EQConstraint getInstance(
            final DataSourceAttribute attribute, final long value) throws DataSourceException
    {
        return new EQConstraint(attribute, value);
    }

    public static EQConstraint getInstance(
            final DataSourceAttribute attribute, final String value) throws DataSourceException
    {
        return new EQConstraint(attribute, value);
    }
}
