/*
 * Describes one column of a VirtualObjectMetaData, either by wrapping an existing DataAttribute or
 * from a bare name and type. Property queries go to the wrapped attribute when there is one;
 * otherwise they fall back to fixed defaults. The column's index is looked up lazily from the
 * metadata and then cached. compareTo orders non-linked attributes before linked ones, then
 * non-VScript before VScript, then by name, and can also compare against a plain String name.
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.common.core.bl.vdsc.types.AbstractVDSCType;
import com.telrebex.common.toolkit.bl.datasource.DataAttribute;
import com.telrebex.common.toolkit.bl.datasource.DataComparator;
import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.DataType;
import com.telrebex.common.toolkit.bl.datasource.IndexedDataAttribute;
import com.telrebex.common.toolkit.bl.datasource.config.LinkedAttribute;
import com.telrebex.common.toolkit.bl.vscript.datasource.VScriptAttribute;

public class VirtualAttribute implements IndexedDataAttribute, com.telrebex.common.toolkit.bl.Comparable {

    private VirtualObjectMetaData m_vmd;
    private DataType m_type;
    private String m_name;
    private DataAttribute m_attribute;
    private int m_index = -1;
    /**
     * Set once by the wrapping constructor and read by compareTo on both sides, so the ordering
     * needs no instanceof checks.
     */
    boolean m_isLinkedAttribute;
    boolean m_isVScriptAttribute;

    /**
     * A null name falls back to attr's own name. attr must not be null, because its name and type
     * are read here.
     */
    VirtualAttribute(
	    String name,
	    DataAttribute attr,
	    VirtualObjectMetaData vmd)
	    throws DataSourceException {
	m_name = name == null
		? attr.getName()
		: name;
	m_attribute = attr;
	m_type = attr.getType();
	m_vmd = vmd;
	m_isLinkedAttribute = m_attribute instanceof LinkedAttribute;
	m_isVScriptAttribute = m_attribute instanceof VScriptAttribute;
    }

    /**
     * No attribute is wrapped, so the getters below report the name as display name, not hidden,
     * nullable, modifiable and a null default.
     */
    VirtualAttribute(
	    String name,
	    DataType type,
	    VirtualObjectMetaData vmd) {
	m_name = name;
	m_type = type;
	m_vmd = vmd;
    }

    /**
     * Only the references are dropped; name and flags survive. getAttributeIndex still needs m_vmd
     * unless the index was cached before this call.
     */
    void Destroy() {
	m_vmd = null;
	m_type = null;
	m_attribute = null;
    }

    DataAttribute getAttribute() {
	return m_attribute;
    }

    @Override
    public DataObjectMetaData getObjectMetaData() {
	return m_vmd;
    }

    @Override
    public String getName() {
	return m_name;
    }

    @Override
    public String getDisplayName() throws DataSourceException {
	return m_attribute == null
		? m_name
		: m_attribute.getDisplayName();
    }

    @Override
    public boolean isHidden() throws DataSourceException {
	return m_attribute == null ? false : m_attribute.isHidden();
    }

    @Override
    public boolean isNullable() throws DataSourceException {
	return m_attribute == null ? true : m_attribute.isNullable();
    }

    @Override
    public boolean isModifiable() throws DataSourceException {
	return m_attribute == null ? true : m_attribute.isModifiable();
    }

    @Override
    public DataType getType() {
	return m_type;
    }

    @Override
    public String getDefault() throws DataSourceException {
	return m_attribute == null ? null : m_attribute.getDefault();
    }

    @Override
    public final int getAttributeIndex() throws DataSourceException {
	if (m_index == -1) {
	    m_index = m_vmd.getAttributeIndex(m_name, true);
	}
	return m_index;
    }

    @Override
    public final DataComparator getComparator() {
	DataType type = getType();
	// The type must be an AbstractVDSCType; any other non-null DataType fails the cast with a
	// ClassCastException.
	return type == null ? null : ((AbstractVDSCType) type).getComparator(this);

    }

    // Plain attributes sort before VScript ones, and both before linked ones; ties go by name.
    @Override
    public final int compareTo(Object obj) {
	int result;
	if (obj instanceof VirtualAttribute) {
	    VirtualAttribute attr = (VirtualAttribute) obj;
	    boolean isLinked = m_isLinkedAttribute;
	    boolean attrIsLinked = attr.m_isLinkedAttribute;
	    if (!isLinked && attrIsLinked) {
		result = -1;
	    } else if (isLinked && !attrIsLinked) {
		result = 1;
	    } else {
		boolean isVScript = m_isVScriptAttribute;
		boolean attrIsVScript = attr.m_isVScriptAttribute;
		if (!isVScript && attrIsVScript) {
		    result = -1;
		} else if (isVScript && !attrIsVScript) {
		    result = 1;
		} else {
		    result = m_name.compareTo(attr.m_name);
		}
	    }
	} else {
	    // Any argument that is not a VirtualAttribute is cast to String, so an attribute can be
	    // searched by name; other types throw ClassCastException.
	    result = m_name.compareTo((String) obj);
	}
	return result;
    }
}
