/*
 * A repeatable control shown as a table whose items are addressed by file alone or by file and
 * index. Items can be reloaded, inserted and deleted, and changes can be wrapped in a beginUpdates
 * and endUpdates pair. The control also handles edit mode and edit style, cell rearranging,
 * scrolling to a position, delete button text, disabling stickiness and the edit animation type.
 */
package com.telrebex.application.toolkit.ui.platform;

public interface ITableViewControl extends IRepeatableControl
{
	public void reload(int file);
	public void reload(int file, int index);
	public void disableStickiness();
	public void setEditStyle(int editStyle);
	public void insert(int file);
	public void insert(int file, int index);
	public void delete(int file);
	public void delete(int file, int index);
	public void setEditing(boolean editing, boolean animated);
	public void beginUpdates();
	public void endUpdates();
	public void setCouldRearrangeCells(boolean couldRearrangeCells);
	public boolean getCouldRearrangeCells();
	public void scrollTo(int file, int index, int scrollPosition);
	public void setDeleteButtonText(String deleteButtonText);
	public boolean isEditing();
	public void setEditableAnimationType(int animationType);
}
