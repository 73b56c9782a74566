/*
 * A heavyweight grid control with metrics whose content is grouped. It can be reloaded, told a new
 * group count or a group's new item count, and made to select an item by file and index.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.widgets.HasMetrics;

public interface IRepeatableControl extends IHeavyweightControl, HasGrid, HasMetrics
{
	public void reload();
	public void groupsChanged(int newGroups);
	public void groupCountChanged(int group, int newCount);
	public void select(int file, int index);
}
