package com.telrebex.application.toolkit.ui.platform.email;

/**
 * The interface definition that represents an SMS of the Operating System.
 */
public interface ISms extends IMessage{

}
