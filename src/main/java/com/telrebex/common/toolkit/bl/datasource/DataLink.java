package com.telrebex.common.toolkit.bl.datasource;

/**
 * A <CODE>DataLink</CODE> describes a link between two attributes in two
 * objects.  The link is from an attribute in the object that the link is
 * a part of to an attribute in another object.
 */
public interface DataLink
	{


	/**
	 * Gets the attribute that is the starting point for the link.
	 * @return The attribute that is the starting point for the link.
	 */
	public abstract DataAttribute getFrom()
		throws DataSourceException;


	/**
	 * Gets the type of link.
	 * @return The type of link.
	 */
	public abstract int getLinkType()
		throws DataSourceException;


	/**
	 * Gets the attribute that is the ending point for the link.
	 * @return The attribute that is the ending point for the link.
	 */
	public abstract DataAttribute getTo()
		throws DataSourceException;


	} // interface DataLink
