/*
 * A heavyweight grid control with metrics built from Section objects. After sections are added, it
 * is told of changes through per-section calls for contents, counts, headers, footers and cells,
 * section reloads, and the start and end of loading. Flags control whether headers and footers can
 * be selected, and horizontal scrolling can be notified, disabled or unified across sections.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.widgets.HasMetrics;
import com.telrebex.application.toolkit.ui.widgets.Section;

public interface ISectionedTableControl extends IHeavyweightControl, HasGrid, HasMetrics
{
	public void addSection(Section section);
	public void reload();
	public void sectionChanged(Section s);
	public void reloadSection(Section s);
	public void loadStarted(Section s);
	public void loadEnded(Section s);
	public void countChanged(Section s, int count);
	public void headerChanged(Section s);
	public void footerChanged(Section s);
	public boolean headerCouldBeSelected();
	public boolean footerCouldBeSelected();	
	public void setFooterCouldBeSelected(boolean couldBeSelected);	
	public void setHeaderCouldBeSelected(boolean couldBeSelected);	
	public void cellChanged(Section s);
	public void setHorizontalScrollNotification(boolean allow);
	public void disableHorizontalScroll();
	public void forceUnifiedHorizontalSectionScrolling();
}
