/*
 * Holds the position, size and preferred dimensions that a layout pass assigns, and reports them
 * back through the ILayoutComponent queries. Both alignments are zero, visibility is always
 * reported as true, minimum and maximum dimensions are null, and every "is set" query answers
 * false. setComponentSize changes only width and height, while setDimensions also moves the
 * origin. Validation, invalidation, visibility, the minimum and maximum setters, and setComponent
 * have empty bodies.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.component.Component;
import com.telrebex.application.toolkit.ui.layout.ILayoutComponent;

public class RichTableLayoutComponent implements ILayoutComponent {

	@Override
	public float getAlignmentX() {
		return 0;
	}

	@Override
	public float getAlignmentY() {
		return 0;
	}

	@Override
	public Dimension getDimensions() {
		// A new Dimension is built from the current width and height on every call, so it reflects
		// the latest setter.
		return new Dimension(m_width, m_height);
	}

	@Override
	public int getHeight() {
		return m_height;
	}

	@Override
	public Dimension getMaximumDimensions() {
		return null;
	}

	@Override
	public Dimension getMinimumDimensions() {
		return null;
	}

	@Override
	public Dimension getPreferredDimensions() {
		// Null until setPreferredDimensions is called; the stored reference is returned as given.
		return m_preferred;
	}

	@Override
	public int getWidth() {
		return m_width;
	}

	@Override
	public int getX() {
		return m_x;
	}

	@Override
	public int getY() {
		return m_y;
	}

	@Override
	public void invalidateLayout() {

	}

	@Override
	public boolean isComponentVisible() {
		return true;
	}

	@Override
	public boolean isMaximumDimensionSet() {
		return false;
	}

	@Override
	public boolean isMinimumDimensionSet() {
		return false;
	}

	@Override
	public boolean isPreferredDimensionSet() {
		return false;
	}

	@Override
	public void setComponentSize(int width, int height) {
		m_width = width;
		m_height = height;
	}

	@Override
	public void setComponentVisible(boolean visible) {

	}

	@Override
	public void setDimensions(int x, int y, int width, int height) {
		m_x = x;
		m_y = y;
		m_width = width;
		m_height = height;
	}

	@Override
	public void setMaximumDimension(Dimension maximum) {

	}

	@Override
	public void setMinimumDimensions(Dimension minimum) {

	}

	@Override
	public void setPreferredDimensions(Dimension preferred) {
		m_preferred = preferred;
		
	}

	@Override
	public void validateLayout() {

	}
	
	void setComponent(Component c) {
		
	}
	
	private Dimension m_preferred;
	/**
	 * These default to zero, so before any setter runs the component reports a 0x0 box at the
	 * origin.
	 */
	private int m_width, m_height, m_x, m_y;
}
