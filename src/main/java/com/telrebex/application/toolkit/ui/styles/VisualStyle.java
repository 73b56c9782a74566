package com.telrebex.application.toolkit.ui.styles;

import com.telrebex.application.toolkit.ui.CoreClientUIRegistry;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.VisualElement;

public abstract class VisualStyle
{
    // Native container style, loaded once on first use
    private static boolean s_isNativeStyleLoaded = false;
    private static ContainerStyle s_nativeStyle;

    /**
     * Package-private so subclasses in this package can reach the element.
     */
    final VisualElement m_ve;
    private final UIApplication m_application;
    private final String m_name;
    
    VisualStyle(final UIApplication aApplication, 
        final String aName,
        final VisualElement ve)
    {
        m_application = aApplication;
        m_name = aName;
        m_ve = ve;
    }

    protected UIApplication getApplication()
    {
        return m_application;
    }

    public String getName()
    {
        return m_name;
    }

    /**
     * Returns the native container style provided by the client UI factory.
     * The style is requested only on the first call and cached afterwards.
     */
    protected static ContainerStyle loadNativeStyle()
    {
        if (!s_isNativeStyleLoaded)
        {
            // The flag is set before the factory is asked. If the factory returns null or throws,
            // that result is never requested again, and later calls get null.
            s_isNativeStyleLoaded = true;
            s_nativeStyle = CoreClientUIRegistry.getClientUIFactory().getNativeContainerStyle();
        }
        return s_nativeStyle;
    }

    /**
     * Returns this VisualStyle's native equivalent, or null if there is none.
     */
    protected abstract VisualStyle getNativeStyle();
    
}
