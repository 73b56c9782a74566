/*
 * Static entry point to the platform's contact, event and to-do stores. Each method fetches the
 * IPIM from the client UI factory on every call and forwards to it. The class holds no state of
 * its own, and a PIMException from the platform propagates to the caller.
 */
package com.telrebex.application.toolkit.bl.pim;

import com.telrebex.application.toolkit.ui.CoreClientUIRegistry;
import com.telrebex.application.toolkit.ui.collections.List;
import com.telrebex.application.toolkit.ui.platform.pim.IContactList;
import com.telrebex.application.toolkit.ui.platform.pim.IEventList;
import com.telrebex.application.toolkit.ui.platform.pim.IPIM;
import com.telrebex.application.toolkit.ui.platform.pim.IToDoList;
import com.telrebex.application.toolkit.ui.platform.pim.PIMException;

public final class PIM {

    /**
     * Private, so the class is used only through its static methods.
     */
    private PIM() {
    }
    
    /**
     * The lookup is repeated on every call rather than cached in a field.
     */
    private static IPIM getPIM() {
        return CoreClientUIRegistry.getClientUIFactory().getPIM();
    }
    

    public static List listContactLists() throws PIMException {
        return getPIM().listContactLists();
    }
    
    public static IContactList openContactList(String name) throws PIMException {
        return getPIM().openContactList(name);
    }
    
    public static List listEventLists() throws PIMException {
        return getPIM().listEventLists();
    }
    
    public static IEventList openEventList(String name) throws PIMException {
        return getPIM().openEventList(name);
    }
    
    public static List listToDoLists() throws PIMException {
        return getPIM().listToDoLists();
    }
    
    public static IToDoList openToDoList(String name) throws PIMException {
        return getPIM().openToDoList(name);
    }
    
}
