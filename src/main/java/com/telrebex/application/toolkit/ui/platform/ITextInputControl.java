/*
 * Text input settings: a hint string that is read and set, an attached label control, and a clear
 * mode code that is read and set.
 */
package com.telrebex.application.toolkit.ui.platform;

public interface ITextInputControl
{
	public void setTextHint(String textHint);
	public String getTextHint();
	public void setLabel(ILabelControl label);
	public void setClearMode(int clearMode);
	public int getClearMode();
}
