/*
 * Describes a plan that shows the rows of another plan under cloned metadata, recording for each
 * target attribute the source attribute it is read from. The constructor checks the name arrays
 * and builds the lookup, and VirtualMappingCursor later receives the plan together with the script
 * object.
 */
package com.telrebex.clientvdsc.toolkit.bl;

import com.telrebex.clientvdsc.core.bl.VirtualCursor;
import com.telrebex.clientvdsc.core.bl.VirtualMappingCursor;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptObject;
import com.telrebex.clientvdsc.toolkit.platform.ClientVDSCErrorCodes;
import com.telrebex.common.toolkit.bl.IHashtable;
import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.platform.Platform;

public class MappingExecutionPlan extends ExecutionPlan
{
	private ExecutionPlan m_from;
	private String[] m_fromAttributes;
	private VScriptObject m_vscriptObject;
	public MappingExecutionPlan(ExecutionPlan from, String[] fromAttributes, String[] toAttributes, DataObjectMetaData omdClone, VScriptObject vscriptObject) 
			throws DataSourceException
	{
		m_from = from;
		// The source plan and the metadata are stored before the parameter checks below run.
		setObjectMetaData(omdClone);
		IHashtable mapping = Platform.createHashtable();
		if (fromAttributes == null)
			throw new DataSourceException(ClientVDSCErrorCodes.ERR_VDSC_INVALID_PARAMETERS,
					"MappingExecutionPlan() - parameter fromAttributes is null");
		if (toAttributes == null)
			throw new DataSourceException(ClientVDSCErrorCodes.ERR_VDSC_INVALID_PARAMETERS,
					"MappingExecutionPlan() - parameter toAttributes is null");
		int n = fromAttributes.length;
		// Arrays of unequal length are rejected, because each target name needs exactly one source
		// name.
		if (n != toAttributes.length)
			throw new DataSourceException(ClientVDSCErrorCodes.ERR_VDSC_INVALID_PARAMETERS,
					"MappingExecutionPlan() - invalid mapping");
		for (int i = 0; i < n; i++)
			mapping.putItem(toAttributes[i], fromAttributes[i]);
		// The result is indexed like the metadata's attributes, not like the input arrays: with
		// from {a,b}, to {x,y} and attributes [y,z], m_fromAttributes becomes [b, whatever getItem
		// returns for z].
		n = getObjectMetaData().getAttributeCount();
		m_fromAttributes = new String[n];
		for (int i = 0; i < n; i++)
			m_fromAttributes[i] = (String)mapping.getItem(getObjectMetaData().getAttribute(i).getName());
		m_vscriptObject = vscriptObject;
	}
	public ExecutionPlan getExecutionPlan()
	{
		return m_from;
	}
	public String[] getFromAttributes()
	{
		return m_fromAttributes;
	}
	@Override
	public VirtualCursor createVirtualCursor(DataSource dataSource) throws DataSourceException
	{
		return new VirtualMappingCursor(dataSource, this, m_vscriptObject);
	}
}
