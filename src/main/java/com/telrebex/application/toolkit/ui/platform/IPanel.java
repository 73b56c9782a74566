/*
 * Combines menu support, drawing and containment into one panel type with no members of its own.
 */
package com.telrebex.application.toolkit.ui.platform;

public interface IPanel extends HasMenu, IDrawable, IContainer
{
}
