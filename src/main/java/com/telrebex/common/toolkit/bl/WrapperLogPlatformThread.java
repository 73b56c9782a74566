/*
 * Stores the log it receives in m_log once, at construction, and hands the name to the
 * PlatformThread constructor; it adds no methods, so subclasses supply all behaviour.
 */
package com.telrebex.common.toolkit.bl;

import com.telrebex.common.toolkit.bl.log.WrapperLog;

/***************************************
 * PlatformThread holding a WrapperLog
 * for use by subclasses.
 ***************************************/

public abstract class WrapperLogPlatformThread extends PlatformThread
{ protected final WrapperLog m_log;
  public WrapperLogPlatformThread(WrapperLog log, String sName)
  { super(sName); m_log = log; } }
