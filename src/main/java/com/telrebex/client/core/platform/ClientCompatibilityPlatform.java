package com.telrebex.client.core.platform;

//--------------------------------- classes ----------------------------------

/**
 * Platform interface kept for compatibility; adds no methods to the client core
 * platform.
 *
 */
public interface ClientCompatibilityPlatform extends ClientCorePlatform
{

}

/* ------------------------------------------------------------------------ */
