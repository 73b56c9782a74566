/*
 * Builds an in-memory list of distinct rows from its source cursor. Rows are loaded under a sort
 * order covering every non-count attribute, sorted in memory if the source cannot sort, and each
 * run of equal neighbours is collapsed into one row. When the plan names a count attribute, each
 * kept row records how many source rows it stands for. The constructor applies the plan's sort
 * order, so that order must not be null.
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.clientvdsc.toolkit.bl.SortOrder;
import com.telrebex.clientvdsc.toolkit.bl.UniqueExecutionPlan;
import com.telrebex.clientvdsc.toolkit.platform.ClientVDSCErrorCodes;
import com.telrebex.common.toolkit.bl.datasource.DataAttribute;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataSortOrder;
import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.IndexedDataAttribute;
import com.telrebex.common.toolkit.platform.Platform;

public final class VirtualUniqueCursor extends VirtualViewCursor
{
	private String m_countAttributeName;
	private int m_count;
	
	public VirtualUniqueCursor(DataSource dataSource, UniqueExecutionPlan uniqueExecutionPlan)
	throws DataSourceException{
		super(dataSource, uniqueExecutionPlan);
		m_countAttributeName = uniqueExecutionPlan.getCountAttributeName();
		m_count = getObjectMetaData().getAttributeCount();
		setSortedBy(uniqueExecutionPlan.getSortOrder());
	}
	
	public boolean setSortedBy(DataSortOrder sortOrder) throws DataSourceException{
		int i, j, k;
		DataAttribute attr;
		DataSortOrder[] so;
		boolean[] vect;
		DataRow r;
		boolean ok;
		int cnt;
		
		// A null order, or one that sorts on the count attribute, is rejected with an
		// invalid-parameters error.
		if(sortOrder != null){
			k = sortOrder.getSortAttributeCount();
			if(m_countAttributeName != null){
				for(i = 0; i < k; i++){
					if(m_countAttributeName.equals(sortOrder.getSortAttribute(i))){
						throw new DataSourceException(ClientVDSCErrorCodes.ERR_VDSC_INVALID_PARAMETERS, "VirtualUniqueCursor: order can not include count field");
					}
				}
			}
		}
		else{
			throw new DataSourceException(ClientVDSCErrorCodes.ERR_VDSC_INVALID_PARAMETERS, "VirtualUniqueCursor: order is null");
		}
		if(m_order != null){
		   // If the current order already begins with the requested one, it is kept and the rows
		   // are not rebuilt.
		   if(m_order.startsWith(sortOrder) > 0){
		   		return true;
		   }
		}
		so = new DataSortOrder[m_count];
		vect = new boolean[m_count];
		for(i = 0; i < k; i++){
			attr = (IndexedDataAttribute)getObjectMetaData().getAttribute(sortOrder.getSortAttribute(i));
			so[i] = SortOrder.getInstance(attr.getName(), sortOrder.isSortAscending(i));
			vect[((IndexedDataAttribute)attr).getAttributeIndex()] = true;
		}
		// Appends every remaining attribute except the count attribute in ascending order, so
		// compare returns zero only for rows equal on every non-count attribute.
		for(i = 0; i < m_count; i++){
			if(!vect[i]){
				attr = getObjectMetaData().getAttribute(i);
				if(m_countAttributeName == null || !m_countAttributeName.equals(attr.getName())){
					so[k++] = SortOrder.getInstance(attr.getName(), true);
				}
			}
		}
		m_order = SortOrder.getInstance(so);
		ok = m_cursor.setSortedBy(m_order);
		m_rows.clear();
		m_rowIndex = 0;
		if(m_cursor.first()){
			do{
				r = (DataRow)m_cursor.createRow();
				if(checkConstraints(r)){
					if(m_countAttributeName != null){
						r.updateString(m_countAttributeName, "1");
					}
					m_rows.add(r);
				}
			}while(m_cursor.next());
		}
		if(!ok){
			m_rows.sort(this);
		}
		i = 1;
		j = 0;
		cnt = 1;
		// Example: sorted rows A, A, B start with j=0 and cnt=1. At i=1 the rows match, cnt
		// becomes 2 and row 0's count is "2". At i=2 B differs, j becomes 1 and B is copied into
		// slot 1. The trailing loop then removes slot 2, leaving A with 2 and B with 1.
		while(i < m_rows.size()){
			if(compare(m_rows.getElement(j), m_rows.getElement(i)) == 0){
				cnt++;
				// Counts are written as text into the kept row at j.
				if(m_countAttributeName != null){
					((DataRow)m_rows.getElement(j)).updateString(m_countAttributeName, Platform.toString(cnt));
				}
			}
			else{
				j++;
				if(j < i){
					m_rows.setElement(j, m_rows.getElement(i));
				}
				cnt = 1;
			}
			i++;
		}
		while(--i > j){
			m_rows.remove(i);
		}
		return true;
	}
	
	public int compare(Object row1, Object row2){
		return compare(m_order, row1, row2);
	}

}
