package com.telrebex.common.toolkit.bl.io;

/**
 * Connection object that can be used for both reading and writing.
 */
public interface StreamConnection extends InputConnection, OutputConnection { }
