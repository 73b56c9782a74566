/*
 * Declares a heavyweight breadcrumb trail: crumbs are pushed on, and moveTo goes to an index. A
 * background and an arrow color style it.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.control.Breadcrumb;

public interface IBreadcrumbsControl extends IHeavyweightControl
{
	public void push(Breadcrumb breadcrumb);
	public void moveTo(int index);
	public void setBackground(Background background);
	public void setArrowColor(ApplicationColor arrowColor);
}
