/*
 * Checks that a DocumentCreator forwards its calls to the IDocumentCreator that the application UI
 * of the registered platform hands out. A client UI factory proxy returns an application UI proxy,
 * whose createDocumentCreator returns a recording proxy. The factory is registered before the
 * creator is built, and the recorded names and arguments must match the calls made, in order.
 */
package com.telrebex.application.toolkit.ui.document;

import static org.junit.Assert.assertEquals;

import com.telrebex.android.core.ui.UITestHost;
import com.telrebex.application.toolkit.ui.CoreClientUIRegistry;
import com.telrebex.application.toolkit.ui.platform.IApplicationUI;
import com.telrebex.application.toolkit.ui.platform.IClientUIFactory;
import com.telrebex.application.toolkit.ui.platform.IDocumentCreator;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class DocumentCreatorTest
{
    /**
     * Unlike the helper in TableViewControlTest, this proxy passes every call straight to the
     * handler, so no defaults are filled in for primitive return types.
     */
    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler)
    {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, handler);
    }

    @Test
    public void forwardsToTheCreatorOfTheApplicationsPlatform()
    {
        final List<String> calls = new ArrayList<String>();
        final IDocumentCreator platform = proxy(IDocumentCreator.class, (p, m, a) -> {
            // Each call is recorded as its name followed by its argument list, or as the bare name
            // when a is null, giving "setPageSize[595, 842]" and "removeAllPages".
            calls.add(m.getName() + (a == null ? "" : Arrays.asList(a)));
            return null; });
        final IApplicationUI ui = proxy(IApplicationUI.class, (p, m, a) -> m.getName().equals("createDocumentCreator") ? platform : null);
        // The factory is registered globally before the DocumentCreator is constructed, since the
        // creator reaches its platform object through it.
        CoreClientUIRegistry.setClientUIFactory(proxy(IClientUIFactory.class, (p, m, a) -> m.getName().equals("createApplicationUI") ? ui : null));

        DocumentCreator creator = new DocumentCreator(new UITestHost.App(), "statement");
        creator.setPageSize(595, 842);
        creator.removeAllPages();
        assertEquals(Arrays.asList("setPageSize[595, 842]", "removeAllPages"), calls);
    }
}
