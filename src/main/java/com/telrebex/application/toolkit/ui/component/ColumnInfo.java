/*
 * Column-specific kind of ItemInfo that adds no members of its own.
 */
package com.telrebex.application.toolkit.ui.component;

public class ColumnInfo extends ItemInfo
{
}
