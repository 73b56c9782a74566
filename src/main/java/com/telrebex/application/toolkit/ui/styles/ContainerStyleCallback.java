package com.telrebex.application.toolkit.ui.styles;

/**
 * A callback interface to initialize style-related properties of containers composed by one or more controls.
 *
 */
public interface ContainerStyleCallback {

   /**
    * Initializes container style.
    */
   public void initialize();

   /**
    * Registers a listener to be invoked back when container style is completely built.
    *
    * @param listener - the listener
    */
   public void setListener(ContainerStyleListener listener);
}
