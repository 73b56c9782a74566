/*
 * Combines text input, text display and an edit border, and adds four int mode setters for
 * capitalization, correction, input and prediction.
 */
package com.telrebex.application.toolkit.ui.platform;

public interface IEditControl extends ITextInputControl,ITextControl,HasEditBorder
{
	public void setCapitalizationMode(int capitalizationMode);
	
	public void setCorrectionMode(int correctionMode);
	
	public void setInputMode(int inputMode);
	
	public void setPredictionMode(int predictionMode);
}
