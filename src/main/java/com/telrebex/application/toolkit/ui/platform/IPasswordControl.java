package com.telrebex.application.toolkit.ui.platform;

/**
 * Text input with a password that is read and written as a String.
 */
public interface IPasswordControl extends ITextInputControl, IHeavyweightControl
{
	public String getPassword();
	public void setPassword(String password);
}
