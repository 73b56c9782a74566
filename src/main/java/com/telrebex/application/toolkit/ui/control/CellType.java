package com.telrebex.application.toolkit.ui.control;

/**
 * Mutable holder of a single integer cell type.
 */
public class CellType {
    protected int m_type;

    public int getType() {
	return m_type;
    }

    public void setType(int type) {
	m_type = type;
    }

}
