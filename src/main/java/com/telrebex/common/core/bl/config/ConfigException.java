/*
 * Signals a configuration failure with a message code, optionally with the offending XML as its
 * single argument, or wraps another throwable.
 */
package com.telrebex.common.core.bl.config;

import com.telrebex.common.toolkit.bl.WrappedException;

/**
 * Thrown when code fails with the configuration.
 */
public class ConfigException extends WrappedException {

    public ConfigException(int messageCode) { super(messageCode,null); }
    public ConfigException(int messageCode,String xml) { super(messageCode,new Object[]{xml}); }
    public ConfigException(Throwable x) { super(x); }

}
