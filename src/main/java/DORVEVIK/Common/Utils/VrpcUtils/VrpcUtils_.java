/*
 * A UI object that keeps a reference to the running application as _DORVEVIK, which is set by the
 * _VrpcUtils_ initializer rather than by the constructor.
 */
package DORVEVIK.Common.Utils.VrpcUtils;

import DORVEVIK.DORVEVIK_;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIObject;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class VrpcUtils_ extends UIObject
{
    public DORVEVIK_ _DORVEVIK;

	public VrpcUtils_(UIApplication app, String identifier)
	{
		super(app, identifier);
	}

	@Override
	public void destroy()
	{
		try
		{
			// The teardown hook runs before the base destroy, and a failure from either is
			// rethrown wrapped with the name destroy.
			_D_VrpcUtils_(); super.destroy();
		}
		catch (Throwable excp)
		{
			throw new VScriptRuntimeException("destroy", excp);
		}
	}

	public VrpcUtils_ _D_VrpcUtils_()
    {
        return this;
    }

	public VrpcUtils_ _VrpcUtils_()
	{
		try
		{
			// Until this runs, _DORVEVIK is null. It fails here if the application is not an
			// DORVEVIK_.
			_DORVEVIK = ((DORVEVIK_)getApplication());
			return this;
		}
		catch (Throwable excp)
		{
			throw new VScriptRuntimeException("_VrpcUtils_", excp);
		}
	}
}
