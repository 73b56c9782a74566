package com.telrebex.common.toolkit.bl;

/**
 * Marker interface for types that are considered binary.
 */
public interface IBinary  {
}
