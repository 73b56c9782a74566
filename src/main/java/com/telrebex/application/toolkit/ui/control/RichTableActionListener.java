package com.telrebex.application.toolkit.ui.control;

/**
 * The listener interface for receiving 
 * {@link RichTableControl RichTableControl} event
 *
 */
public interface RichTableActionListener extends TableControlActionListener {

}
