/*
 * Declares three sound effects, each created with this collection and a .wav file name matching
 * its field name. They are built in _SoundEffects_ rather than the constructor, so the fields stay
 * null until that method runs, and a failure there is rethrown as VScriptRuntimeException tagged
 * _SoundEffects_. Teardown releases nothing and just returns this.
 */
package DORVEVIK.SoundEffects;

import com.telrebex.application.toolkit.bl.sound.SoundEffect;
import com.telrebex.application.toolkit.bl.sound.SoundEffects;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

public class SoundEffects_ extends SoundEffects {

    public SoundEffect applause;

    public SoundEffect cashregister;

    public SoundEffect signOutSound;

    public SoundEffects_(UIApplication application, String objectName) {
        super(application, objectName);
    }

    /** UI DESIGNER INFRASTRUCTURE */

    public SoundEffects_ _D_SoundEffects_() {
        return this;
    }

    public SoundEffects_ _SoundEffects_() {
        try {
            applause = new SoundEffect(this, "applause", "applause.wav");
            cashregister = new SoundEffect(this, "cashregister", "cashregister.wav");
            signOutSound = new SoundEffect(this, "signOutSound", "signOutSound.wav");
            return this;
        } catch (Throwable t) {
            throw new VScriptRuntimeException("_SoundEffects_", t);
        }
    }
}
