/*
 * An IToolBar subtype with no extra members, which gives flow bars their own type.
 */
package com.telrebex.application.toolkit.ui.platform;

public interface IFlowBar extends IToolBar
{
}
