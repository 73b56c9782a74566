/*
 * Button element that carries its application and id and uses sound slot 0 as its one sound: the
 * getter and setter read and write that slot, and play() runs the inherited click sound.
 */
package com.telrebex.application.toolkit.ui;

import com.telrebex.application.toolkit.bl.sound.SoundEffect;
import com.telrebex.application.toolkit.ui.control.ButtonElement;

public class ActionWidget extends ButtonElement {
    protected final UIApplication m_application;
    protected final String m_id;

    public ActionWidget(UIApplication application, String id) {
        this.m_application = application;
        this.m_id = id;
    }

    public SoundEffect getSoundEffect() {
        return getSoundEffect(0);
    }

    public void setSoundEffect(SoundEffect soundEffect) {
        super.setSoundEffect(0, soundEffect);
    }

    protected void play() {
        playOnClick();
    }
}
