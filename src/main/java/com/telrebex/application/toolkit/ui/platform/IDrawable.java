/*
 * Joins IVisible and IWidget into one type without adding any members.
 */
package com.telrebex.application.toolkit.ui.platform;

public interface IDrawable extends IVisible, IWidget
{
}
