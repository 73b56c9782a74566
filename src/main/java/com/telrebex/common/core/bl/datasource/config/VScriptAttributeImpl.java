/*
 * Gives an attribute type that reuses AttributeImpl's parsing and changes only two answers: it
 * reports itself as a VScript attribute and gives its own kind number for persistence.
 */
package com.telrebex.common.core.bl.datasource.config;

import com.telrebex.common.core.bl.Persistable;
import com.telrebex.common.core.bl.config.ConfigElement;
import com.telrebex.common.core.bl.config.ConfigException;
import com.telrebex.common.toolkit.bl.vscript.datasource.VScriptAttribute;

class VScriptAttributeImpl
    extends AttributeImpl
    implements VScriptAttribute, Persistable
{
    VScriptAttributeImpl()
    {
    }

    public VScriptAttributeImpl(ObjectInfo      owner,
            ConfigElement   element)

        throws ConfigException
    {
        super(owner, element, false);
    }

    //
    // AttributeImpl Implementation
    //
    public final boolean isVScriptAttribute()
    {
        // Always true, and final, so no subclass can change how this type is classified.
        return (true);
    }

    //
    // Persistable Interface
    //
    public int kind()
    {
        return (10);
    }
}
