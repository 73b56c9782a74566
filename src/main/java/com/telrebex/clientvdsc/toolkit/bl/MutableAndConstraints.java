/*
 * Final AndConstraints subtype in which MutableDataQuery holds its added constraints.
 */
package com.telrebex.clientvdsc.toolkit.bl;

public final class MutableAndConstraints extends AndConstraints
{
}
