package com.telrebex.clientvdsc.core.bl.strings;

import com.telrebex.common.core.platform.CorePlatform;
import com.telrebex.common.toolkit.bl.ILocale;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.InputConnection;

/**
 * {@link CorePlatform} extension for string resources. 
 */
public interface StringsPlatform extends CorePlatform {

    /**
     * Gets a platform-specific locale.
     * @return locale.
     */
    public ILocale getLocale();
    
    /**
     * Creates connection with specified resource from the resources repository.
     * @param source resource cluster the resource belongs to.
     * @param file resource name. 
     * @return resource connection. 
     * @throws IOException if access error occurs.
     */
    public InputConnection createResourceConnection(Object source, String file) throws IOException;
}
