/*
 * Declares one lookup that opens a named resource as a stream.
 */
package com.telrebex.cldc2.toolkit.bl;

import java.io.InputStream;

public interface HasResources
{
    InputStream getResourceAsStream(String nameHint);
}
