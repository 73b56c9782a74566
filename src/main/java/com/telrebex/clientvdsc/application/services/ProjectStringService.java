/*
 * Wraps a StringsBundle for one ProjectService and resolves key paths with arguments. The bundle
 * is named from the project's properties name plus an underscore. Logging and event firing are
 * delegated to the owning project, so events raised here pass through the project's fireEvent.
 */
package com.telrebex.clientvdsc.application.services;

import com.telrebex.clientvdsc.core.bl.strings.StringsBundle;
import com.telrebex.clientvdsc.core.bl.strings.StringsBundleException;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.toolkit.bl.IRunnable;

public class ProjectStringService extends ApplicationService {
    private final ProjectService m_source;
    private final StringsBundle m_bundle;

    public ProjectStringService(final ProjectService source, String defaultLocale) throws StringsBundleException {
        m_source = source;
        m_bundle = new StringsBundle(source, m_source.getPropertiesName()+"_", false);
        // The bundle is initialized before start, so a StringsBundleException from initialize
        // leaves the constructor before the service is started.
        m_bundle.initialize(defaultLocale);
        start();
    }

    public String getString(String[] keys, Object[] args) {
        try {
            return m_bundle.getString(keys, args);
        }
        catch (StringsBundleException e) {
            // Checked bundle failures are rethrown unchecked as VScriptRuntimeException.
            throw new VScriptRuntimeException("getString[]",e);
        }
    }

    public ApplicationService getSource() {
        return m_source;
    }

    public ProjectLog getLog() {
        return m_source.getLog();
    }

    protected void fireEvent(IRunnable event) {
        m_source.fireEvent(event);
    }
}
