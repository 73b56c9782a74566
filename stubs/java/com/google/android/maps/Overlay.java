/*
 * STAND-IN for the Google Maps add-on (com.google.android.maps), a map renderer that no registry
 * serves. Only the members the project calls; it draws no map.
 */
package com.google.android.maps;

/**
 * Something kept in a MapView's overlay list. The stand-in draws none.
 */
public abstract class Overlay {
}
