package com.telrebex.common.core.bl;

/** Marker interface for persistable objects. */
public interface Persistable { }
