package com.telrebex.clientvdsc.core.bl;

import com.telrebex.clientvdsc.toolkit.bl.MappingExecutionPlan;
import com.telrebex.clientvdsc.toolkit.bl.SortOrder;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptObject;
import com.telrebex.clientvdsc.toolkit.platform.ClientVDSCErrorCodes;
import com.telrebex.common.toolkit.bl.Array;
import com.telrebex.common.toolkit.bl.Comparator;
import com.telrebex.common.toolkit.bl.IHashtable;
import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataSortOrder;
import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.IndexedDataAttribute;
import com.telrebex.common.toolkit.platform.Platform;

//------------------------------------------------------------------------------
public final class VirtualMappingCursor extends VirtualCursor implements Comparator
{
	// data members
	private IHashtable m_newAttributeName2oldAttribute = Platform.createHashtable(); // for attribute
	private VScriptObject m_vscriptObject;
	
	/**
	 * Starts true so rows pass straight through from m_cursor; setSortedBy sets it false when
	 * m_cursor cannot take the requested order, and from then on rows are served from m_rows.
	 */
	private boolean m_isCursorSorted = true;
	private VirtualCursor m_cursor;
	private DataSortOrder m_order;
	
	/**
	 * In-memory rows, filled only when m_cursor cannot sort, already in m_order; createRow returns
	 * these same instances, so changes made to a row stay with it across calls.
	 */
	private Array m_rows;
	/**
	 * Index into m_rows. After a failed move it is put back on the last valid row, so createRow
	 * keeps working.
	 */
	private int m_rowIndex;
	/**
	 * True when the last move was first or next, false after previous. Changing direction does not
	 * move the index: with three rows, first, next, next give 2, then previous stays on 2 and the
	 * next previous gives 1.
	 */
	private boolean m_forward; // traverse direction

	// constructor
	
	/**
	 * Constructor
	 *
	 * @param	source	IN.	the datasource of this cursor
	 * @param	plan	IN.	the Mapping plan of this cursor
	 * @param	vscriptObject	IN.	the vscript object of this cursor
	 *
	 * @exception	DataSourceException	internal error
	 */
	//--------------------------------------------------------------------------
	public VirtualMappingCursor(DataSource source, MappingExecutionPlan plan, VScriptObject vscriptObject)
		throws DataSourceException
	{
		super(source, plan.getObjectMetaData());

		//set up vscript object
		m_vscriptObject = vscriptObject;
		
		// set up new attribute name to old attribute name for later use
		m_cursor = plan.getExecutionPlan().createVirtualCursor(source);
		DataObjectMetaData cursorOMD = m_cursor.getObjectMetaData();
		String[] fromAttributes = plan.getFromAttributes();
		
		// fromAttributes runs parallel to this cursor's attributes. A null entry leaves the
		// attribute out of the map, and VirtualMappingRow then serves it from local values or the
		// vscript object.
		for (int i=0,cnt=getObjectMetaData().getAttributeCount(); i<cnt; ++i)
		{			
			String newAttributeName = getObjectMetaData().getAttribute(i).getName();
			if (fromAttributes[i] != null)
			{
				//map to old attribute name
				m_newAttributeName2oldAttribute.putItem(newAttributeName, cursorOMD.getAttribute(fromAttributes[i]));
			}
		}

		// to support reverse scroll
		m_rows = new Array();
	}
	
	// operations
	
	/**
	 * Create an instance of VirtualMappingRow from the current position within the result set
	 *
	 * @return			the data row
	 * @exception	DataSourceException internal error
	 */
	//--------------------------------------------------------------------------
	public ValueDataRow createRow()
		throws DataSourceException
	{
		// hold on to row in case of reserve scroll mode below.
		ValueDataRow row;
		// Pass-through mode builds a new wrapper around m_cursor's current row on every call;
		// cached mode returns the stored row, and an index outside m_rows throws with that index.
		if (m_isCursorSorted)
		{
			// m_cursor is already sorted.
			row = (ValueDataRow) new VirtualMappingRow(
				getSource(), 
				m_cursor.createRow(), 
				getObjectMetaData(),
				m_newAttributeName2oldAttribute,
				m_vscriptObject);
		}
		// in reverse scroll mode
		else if (m_rowIndex >= 0 && m_rowIndex < m_rows.size())
		{
			// cache of rows is available
			row = (ValueDataRow) m_rows.getElement(m_rowIndex);
		}
		else
		{
			// out of bound
			throw new DataSourceException(ClientVDSCErrorCodes.ERR_VDSC_INVALID_INDEX, "VirtualMappingCursor.createRow", Platform.toString(m_rowIndex));
		};
		return row;
	}

	/**
	 * makes this cursor sorted in the defined sort order
	 * 
	 * @param order IN. the sortOrder
	 * 
	 * @throws DataSourceException internal error
	 */
	//--------------------------------------------------------------------------
	public boolean setSortedBy(DataSortOrder order)
		throws DataSourceException
	{
		// A null order changes nothing. Work is skipped when m_order.startsWith(order) is
		// positive; otherwise the order is applied again and the cache is rebuilt.
		if (order != null && (m_order == null || m_order.startsWith(order) <= 0))
		{
			// Must be set before m_rows.sort(this), because compare reads m_order.
			m_order = order;

			//set up the sort order
			int sortAttributeCount = order.getSortAttributeCount();
			DataSortOrder[] dsoArray = new DataSortOrder[sortAttributeCount];
			boolean isMapped = true;

			// Translates each sort name into the inner cursor's attribute name. Only attributes
			// with a source attribute are in the map.
			for (int i=0; i<sortAttributeCount; i++)
			{
				//get the attribute name of the original sort order
				IndexedDataAttribute attr = (IndexedDataAttribute)m_newAttributeName2oldAttribute.
					getItem(order.getSortAttribute(i));

				if (attr == null)
				{
					// no source attribute: m_cursor cannot sort by it, so sort in memory
					isMapped = false;
					break;
				}

				//set this to the internal DataSortOrder for this cursor
				dsoArray[i] = SortOrder.getInstance(attr.getName(), order.isSortAscending(i));
			}

			// replace order with new sort order
			m_isCursorSorted = isMapped && m_cursor.setSortedBy(SortOrder.getInstance(dsoArray));
			// The cache is dropped on every applied order, including when m_cursor takes it, so
			// rows in an older order never survive.
			m_rows.clear();
			m_rowIndex = 0;

			// load rows into this cursor when the source cursor cannot be sorted by this cursor.
			if (!m_isCursorSorted && m_cursor.first())
			{
				// Reads every row of m_cursor into memory once, wrapping each as it is read; later
				// moves never go back to m_cursor.
				do
				{
					m_rows.add(
						new VirtualMappingRow(
							getSource(), 
							m_cursor.createRow(), 
							getObjectMetaData(),
							m_newAttributeName2oldAttribute,
							m_vscriptObject));
				}
				while (m_cursor.next());
				m_rows.sort(this);
			};
		}
		
		// Always true: either m_cursor sorts or this cursor has sorted its cache.
		return true;
	}

	/**
	 * Moves the current position of this cursor.
	 *
	 * @return			true when succcessfull
	 * @exception	DataSourceException internal error
	 */
	//--------------------------------------------------------------------------
	public boolean first()
		throws DataSourceException
	{
		// In cached mode an empty cache is allowed, and first returns false.
		if (m_isCursorSorted)
		{
			return m_cursor.first();
		}
		else
		{
			m_rowIndex = 0;
			m_forward = true;
			return m_rowIndex < m_rows.size(); // empty array is permitted.
		}
	}
	
	/**
	 * Moves the current position of this cursor.
	 *
	 * @return			true when succcessfull
	 * @exception	DataSourceException internal error
	 */
	//--------------------------------------------------------------------------
	public boolean next()
		throws DataSourceException
	{
		if (m_isCursorSorted)
		{
			return m_cursor.next();
		}
		else
		{
			// Advance only if the previous move was forward; after previous, next stays on the
			// current row.
			if (m_forward) { ++m_rowIndex; }
			m_forward = true;

			if (m_rowIndex < m_rows.size())
			{
				return true; //in bound
			}
			else
			{
				// Undo the step past the end so createRow still sees the last row.
				--m_rowIndex; //step one backward to make it valid
			};
			return false;
		}
	}

	/**
	 * Moves this cursor to the previous row.
	 *
	 * @return			true if the previous row exists, false otherwise
	 * @exception	DataSourceException internal error
	 */
	//--------------------------------------------------------------------------
	public boolean previous()
		throws DataSourceException
	{
		if (m_isCursorSorted)
		{
			return m_cursor.previous();
		}
		else
		{
			// Step back only if the previous move was backward; after first or next, previous
			// stays on the current row.
			if (!m_forward) { --m_rowIndex; }
			m_forward = false;

			if (m_rowIndex >= 0)
			{
				return true; //in bound
			}
			else
			{
				// Undo the step to -1 so the index stays at 0.
				++m_rowIndex;
			};
			return false;
		}
	}

	/**
	 * required by comparator
	 */
	public int compare(Object obj1, Object obj2)
	{
		// Compares cached rows by m_order, which uses this cursor's attribute names, resolved
		// through each VirtualMappingRow.
		return compare(m_order, obj1, obj2);
	}
}
