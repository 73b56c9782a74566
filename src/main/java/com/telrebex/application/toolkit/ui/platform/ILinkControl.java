/*
 * An ITextControl subtype with no extra members; both link creators in IControlFactory return it.
 */
package com.telrebex.application.toolkit.ui.platform;

public interface ILinkControl extends ITextControl 
{
}
