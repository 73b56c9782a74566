/*
 * A table view panel used as one cell. It reports selection and highlight, and carries a movable
 * flag, an editable flag, accessories for normal and edit modes, and an int type.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.control.AccessoryElement;

public interface ITableViewCell extends ITableViewPanel
{
	public boolean isSelected();
	public boolean isHighlighted();
	public void setCouldBeMoved(boolean couldBeMoved);
	public boolean couldBeMoved();
	public void setAccessory(AccessoryElement element);
	public void setEditAccessory(AccessoryElement element);
	public void setEditable(boolean editable);
	public boolean isEditable();
	public void setType(int type);
}
