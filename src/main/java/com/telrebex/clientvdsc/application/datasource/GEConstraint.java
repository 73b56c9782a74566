package com.telrebex.clientvdsc.application.datasource;

import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.datasource.DataAttributeConstraint;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 *  Constraint implementation to test if the value of a DataSourceAttribute is greater than
 *  or equal to the specified value.
 *
 *
 */
public final class GEConstraint extends DataSourceAttributeConstraint implements DataAttributeConstraint {
    /**
     *  Contructs a constraint to test if the specified DataAttribute is greater than or
     *  equal to a null value.
     *
     * @param attribute The DataAttribute.
     */
    public GEConstraint(
            final DataSourceAttribute attribute) throws DataSourceException {
        // No value is given, so this constraint compares the attribute against null.
        super(attribute);
    }

    /**
     *  Contructs a constraint to test if the specified DataAttribute is greater than or
     *  equal to the specified value.
     *
     * @param attribute The DataAttribute.
     * @param value The Object to compare against.
     */
    public GEConstraint(
            final DataSourceAttribute attribute, final Object value) throws DataSourceException {
        super(attribute, value);
    }

    /**
     *  Contructs a constraint to test if the specified DataAttribute is greater than or
     *  equal to the specified value.
     *
     * @param attribute The DataAttribute.
     * @param value The double value to compare against.
     */
    public GEConstraint(
            final DataSourceAttribute attribute, final double value) throws DataSourceException {
        super(attribute, value);
    }

    /**
     *  Contructs a constraint to test if the specified DataAttribute is greater than or
     *  equal to the specified value.
     *
     * @param attribute The DataAttribute.
     * @param value The float value to compare against.
     */
    public GEConstraint(
            final DataSourceAttribute attribute, final float value) throws DataSourceException {
        super(attribute, value);
    }

    /**
     *  Contructs a constraint to test if the specified DataAttribute is greater than or
     *  equal to the specified value.
     *
     * @param attribute The DataAttribute.
     * @param date The IDate value to compare against.
     */
    public GEConstraint(
            final DataSourceAttribute attribute, final IDate date) throws DataSourceException {
        super(attribute, date);
    }

    /**
     *  Contructs a constraint to test if the specified DataAttribute is greater than or
     *  equal to the specified value.
     *
     * @param attribute The DataAttribute.
     * @param value The int value to compare against.
     */
    public GEConstraint(
            final DataSourceAttribute attribute, final int value) throws DataSourceException {
        super(attribute, value);
    }

    /**
     *  Contructs a constraint to test if the specified DataAttribute is greater than or
     *  equal to the specified value.
     *
     * @param attribute The DataAttribute.
     * @param value The long value to compare against.
     */
    public GEConstraint(
            final DataSourceAttribute attribute, final long value) throws DataSourceException {
        super(attribute, value);
    }

    /**
     *  Contructs a constraint to test if the specified DataAttribute is greater than or
     *  equal to the specified value.
     *
     * @param attribute The DataAttribute.
     * @param value The String value to compare against.
     */
    public GEConstraint(
            final DataSourceAttribute attribute, final String value) throws DataSourceException {
        super(attribute, value);
    }

    /**
     *  Used by DataQueryOptimizer to return the minimum value to compare against.
     * @return The minimum value to compare against.
     */
    @Override
    public Object getMinValue() {
        // The compared value is the lower bound of the range. For example, GE 10 gives a range
        // that starts at 10.
        return this.getObjectValue();
    }

    /**
     *  Used by DataQueryOptimizer to return the maximum value to compare against.
     * @return The maximum value to compare against.
     */
    @Override
    public Object getMaxValue() throws DataSourceException {
        // The upper bound is supplied by the base class through _getMaxValue, not by the compared
        // value.
        return _getMaxValue();
    }

    /**
     *  Used by DataQueryOptimizer to determine if the minimum value is included.
     * @return True because GEConstraint models a "greater than or equal to" test.
     */
    @Override
    public boolean isMinIncluded() {
        // The lower bound is inclusive, so with GE 10 the value 10 itself matches.
        return true;
    }

    /**
     *  Used by DataQueryOptimizer to determine if the maximum value is included.
     * @return True.
     */
    @Override
    public boolean isMaxIncluded() {
        // The upper bound returned by getMaxValue is reported as inclusive.
        return true;
    }

    /**
     *  Returns the string that prefixes the value in the toString() method.
     * @return The string that prefixes the value in the toString() method.
     */
    @Override
    protected String toStringPrefix() {
        return "GEConstraint: ";
    }


    /**
     * These factories only forward to the constructor with the same argument type. A new instance
     * is returned on every call.
     */
    public static GEConstraint getInstance(
            final DataSourceAttribute attribute, final double value) throws DataSourceException
    {
        return new GEConstraint(attribute, value);
    }

    public static GEConstraint getInstance(
            final DataSourceAttribute attribute, final float value) throws DataSourceException
    {
        return new GEConstraint(attribute, value);
    }

    public static GEConstraint getInstance(
            final DataSourceAttribute attribute, final IDate value) throws DataSourceException
    {
        return new GEConstraint(attribute, value);
    }

    public static GEConstraint getInstance(
            final DataSourceAttribute attribute, final int value) throws DataSourceException
    {
        return new GEConstraint(attribute, value);
    }

    public static GEConstraint getInstance(
            final DataSourceAttribute attribute, final long value) throws DataSourceException
    {
        return new GEConstraint(attribute, value);
    }

    public static GEConstraint getInstance(
            final DataSourceAttribute attribute, final String value) throws DataSourceException
    {
        return new GEConstraint(attribute, value);
    }
}
