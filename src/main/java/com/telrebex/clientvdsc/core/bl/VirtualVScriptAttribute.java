/*
 * A virtual attribute marked as a VScript attribute by setting the inherited flag at construction.
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.common.toolkit.bl.datasource.DataType;
import com.telrebex.common.toolkit.bl.vscript.datasource.VScriptAttribute;

public class VirtualVScriptAttribute extends VirtualAttribute implements VScriptAttribute
{

    VirtualVScriptAttribute(String name, DataType dataType, VirtualObjectMetaData omd)
    {
        super(name, dataType, omd);
        m_isVScriptAttribute = true;
    }

}
