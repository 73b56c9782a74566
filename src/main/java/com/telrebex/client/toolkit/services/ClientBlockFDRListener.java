/*
 * Callbacks for a block FDR download: completion, failure with a message, and progress as length
 * out of total.
 */
package com.telrebex.client.toolkit.services;

public interface ClientBlockFDRListener
{
   void downloadBlockFDRComplete();
   void downloadBlockFDRFailed(String message);
   void downloadBlockFDRProgress(int length, int total);
}
