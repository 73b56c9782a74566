/*
 * A text control with an edit border that takes int codes for its input, capitalization,
 * prediction and correction modes, and can scroll to the beginning or the end.
 */
package com.telrebex.application.toolkit.ui.platform;

public interface ITextAreaControl extends ITextControl, HasEditBorder
{
	public void setInputMode(int inputMode);
	public void setCapitalizationMode(int capitalizationMode);
	public void setPredictionMode(int predictionMode);
	public void setCorrectionMode(int correctionMode);
	public void scrollToTheBeginning();
	public void scrollToTheEnd();
}
