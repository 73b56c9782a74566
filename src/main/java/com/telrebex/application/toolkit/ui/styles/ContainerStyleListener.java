package com.telrebex.application.toolkit.ui.styles;

/**
 * A listener interface to get notified when container style is completely built.
 *
 */
public interface ContainerStyleListener {

   /**
    * Invoked as soon as container style is completely built.
    *
    * @param style - the container style
    */
   public void onStyleCreation(ContainerStyle style);
}
