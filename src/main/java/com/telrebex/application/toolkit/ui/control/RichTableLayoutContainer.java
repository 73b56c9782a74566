/*
 * Keeps child layout components in an array that grows by one slot on each add, and exposes them
 * by index, by count or as the whole array. It reports no insets and no layout manager, a vertical
 * orientation and a left-to-right direction. Position and size come from RichTableLayoutComponent.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.Insets;
import com.telrebex.application.toolkit.ui.layout.ILayoutComponent;
import com.telrebex.application.toolkit.ui.layout.ILayoutContainer;
import com.telrebex.application.toolkit.ui.layout.ILayoutManager;
import com.telrebex.common.toolkit.platform.Platform;

public class RichTableLayoutContainer extends RichTableLayoutComponent implements ILayoutContainer {

	

	public RichTableLayoutContainer() {
		// Starting from an empty array keeps getComponentCount at zero and lets addComponent copy
		// without a null check.
		components = new ILayoutComponent[0];
	}
	
	@Override
	public ILayoutComponent getComponent(int index) {
		// An index outside 0..count-1 throws ArrayIndexOutOfBoundsException.
		return components[index];
	}

	@Override
	public int getComponentCount() {
		return components.length;
	}

	@Override
	public ILayoutComponent[] getComponents() {
		// The internal array itself is returned, so writes to its slots by the caller change this
		// container.
		return components;
	}

	

	@Override
	public Insets getInsets() {
		return null;
	}

	@Override
	public ILayoutManager getLayout() {
		return null;
	}

	@Override
	public boolean isHorizontal() {
		return false;
	}

	@Override
	public boolean isLeftToRight() {
		return true;
	}

	
	ILayoutComponent components[];
	


	/**
	 * The name is ignored, and null or duplicate children are stored as given. For example, with
	 * two children a length-3 array is made, the old entries fill slots 0 and 1, and c goes to
	 * slot 2.
	 */
	public void addComponent(ILayoutComponent c, String name) {
		ILayoutComponent comps[] = new ILayoutComponent[components.length + 1];
		Platform.arraycopy(components, 0, comps, 0, components.length);
		comps[components.length] = c;
		components = comps;
	}
}
