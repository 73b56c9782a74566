/*
 * A text control under its own type, with no added members.
 */
package com.telrebex.application.toolkit.ui.platform;

public interface IStatusControl extends ITextControl 
{
}
