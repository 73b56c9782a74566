package DORVEVIK.Common.DeviceInfo;

import DORVEVIK.DORVEVIK_;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIObject;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class DeviceInfo_ extends UIObject {

// Variables
    public DORVEVIK_ _DORVEVIK;

// Constructor
public DeviceInfo_(UIApplication app, java.lang.String objName) {
    super(app, objName);
}

// Built-in functions
@Override
public void destroy() {
    try{
        _D_DeviceInfo_();
        super.destroy();
    } catch (Throwable e) {
        throw new VScriptRuntimeException("destroy",e);
    }
}

public DeviceInfo_ _D_DeviceInfo_() {
    return this;
}

public DeviceInfo_ _DeviceInfo_() {
    try{
        // The cast fails unless the application is an DORVEVIK_. Until this runs, _DORVEVIK is
        // null and both getters throw.
        _DORVEVIK = (DORVEVIK_) this.getApplication();
    
        return this;
    } catch (Throwable e) {
        throw new VScriptRuntimeException("_DeviceInfo_",e);
    }
}

//
// getDeviceIdDocumented()
//
// returns the device id reported by the application
//
// Input Parameters : 
//     none.
//
public String getDeviceIdDocumented(){
    try{
        // Any failure, including a null _DORVEVIK, is rethrown as VScriptRuntimeException tagged
        // with this method name.
        return _DORVEVIK.getDeviceID();
    } catch (Throwable e) {
        throw new VScriptRuntimeException("getDeviceIdDocumented",e);
    }
}

//
// getDeviceTypeDocumented()
//
// returns the device type reported by the application
//
// Input Parameters : 
//     none.
//
public String getDeviceTypeDocumented(){
    try{
        return _DORVEVIK.getDeviceType();
    } catch (Throwable e) {
        throw new VScriptRuntimeException("getDeviceTypeDocumented",e);
    }
}
}
