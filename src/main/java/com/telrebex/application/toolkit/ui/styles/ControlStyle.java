package com.telrebex.application.toolkit.ui.styles;

import com.telrebex.application.toolkit.bl.sound.SoundEffect;
import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.ApplicationFont;
import com.telrebex.application.toolkit.ui.Border;
import com.telrebex.application.toolkit.ui.TextShadow;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.VisualElement;

/**
 * A class that defines the style of a generic control.
 *
 */
public abstract class ControlStyle extends VisualStyle {

   /**
    * Each control style gets its own new VisualElement, so settings never leak between styles.
    */
   protected ControlStyle(UIApplication app, String name) {
      super(app, name, new VisualElement());
   }

   /**
    * Sets the foreground color of the control.
    *
    * @param color
    *           the foreground color.
    */
   public final void setForeColor(ApplicationColor color) {
      // State slots on the visual element: 0 for normal, 1 for focused, 2 for selected (used by
      // subclasses), and 4 for disabled.
      m_ve.setForeColor(0, color);
   }

   /**
    * Gets the foreground color of the control.
    *
    * @return the foreground color.
    */
   public final ApplicationColor getForeColor() {
      return m_ve.getForeColor(0);
   }

   /**
    * Sets the background color of the control.
    *
    * @param color
    *           the background color.
    */
   public final void setBackColor(ApplicationColor color) {
      m_ve.setBackColor(0, color);
   }

   /**
    * Gets the background color of the control.
    *
    * @return the background color.
    */
   public final ApplicationColor getBackColor() {
      return m_ve.getBackColor(0);
   }

   /**
    * Sets the foreground color of the control when it is focused.
    *
    * @param color
    *           the foreground color.
    */
   public final void setFocusedForeColor(ApplicationColor color) {
      // The focused state is slot 1.
      m_ve.setForeColor(1, color);
   }

   /**
    * Gets the foreground color of the control when it is focused.
    *
    * @return the foreground color.
    */
   public final ApplicationColor getFocusedForeColor() {
      return m_ve.getForeColor(1);
   }

   /**
    * Sets the background color of the control when it is focused.
    *
    * @param color
    *           the background color.
    */
   public final void setFocusedBackColor(ApplicationColor color) {
      m_ve.setBackColor(1, color);
   }

   /**
    * Gets the background color of the control when it is focused.
    *
    * @return the background color.
    */
   public final ApplicationColor getFocusedBackColor() {
      return m_ve.getBackColor(1);
   }

   /**
    * Sets the foreground color of the control when it is disabled.
    *
    * @param color
    *           the foreground color.
    */
   public final void setDisabledForeColor(ApplicationColor color) {
      // The disabled state is slot 4.
      m_ve.setForeColor(4, color);
   }

   /**
    * Gets the foreground color of the control when it is disabled.
    *
    * @return the foreground color.
    */
   public final ApplicationColor getDisabledForeColor() {
      return m_ve.getForeColor(4);
   }

   /**
    * Sets the background color of the control when it is disabled.
    *
    * @param color
    *           the background color.
    */
   public final void setDisabledBackColor(ApplicationColor color) {
      m_ve.setBackColor(4, color);
   }

   /**
    * Gets the background color of the control when it is disabled.
    *
    * @return the background color.
    */
   public final ApplicationColor getDisabledBackColor() {
      return m_ve.getBackColor(4);
   }

   /**
    * Sets the font of the control.
    *
    * @param font
    *           the font.
    */
   public final void setFont(ApplicationFont font) {
      // Font and border hold a single value each, not one per state slot.
      m_ve.setFont(font);
   }

   /**
    * Gets the font of the control.
    *
    * @return the font.
    */
   public final ApplicationFont getFont() {
      return m_ve.getFont();
   }

   /**
    * Sets the border of the control.
    *
    * @param border
    *           the border.
    */
   public final void setBorder(Border border) {
      m_ve.setBorder(border);
   }

   /**
    * Gets the border of the control.
    *
    * @return the border.
    */
   public final Border getBorder() {
      return m_ve.getBorder();
   }

   /**
    * Sets the text shadow of the control.
    *
    * @param textShadow
    *           the text shadow.
    */
   public void setTextShadow(TextShadow textShadow) {
      // Unlike the color accessors, the text shadow and sound accessors are not final, so
      // subclasses may override them.
      m_ve.setTextShadow(0, textShadow);
   }

   /**
    * Gets the text shadow of the control.
    *
    * @return the text shadow.
    */
   public TextShadow getTextShadow() {
      return m_ve.getTextShadow(0);
   }

   /**
    * Sets the text shadow of the control when it is focused.
    *
    * @param textShadow
    *           the text shadow.
    */
   public void setFocusedTextShadow(TextShadow textShadow) {
      m_ve.setTextShadow(1, textShadow);
   }

   /**
    * Gets the text shadow of the control when it is focused.
    *
    * @return the text shadow.
    */
   public TextShadow getFocusedTextShadow() {
      return m_ve.getTextShadow(1);
   }

   /**
    * Sets the text shadow of the control when it is disabled.
    *
    * @param textShadow
    *           the text shadow.
    */
   public void setDisabledTextShadow(TextShadow textShadow) {
      m_ve.setTextShadow(4, textShadow);
   }

   /**
    * Gets the text shadow of the control when it is disabled.
    *
    * @return the text shadow.
    */
   public TextShadow getDisabledTextShadow() {
      return m_ve.getTextShadow(4);
   }

   /**
    * Sets the sound effect the control will play when pushed.
    *
    * @param soundEffect
    *           the sound effect.
    *
    */
   public void setOnClickSoundEffect(SoundEffect soundEffect) {
      // Sound slots are separate from state slots: 0 is the click sound and 1 is the change sound.
      m_ve.setSoundEffect(0, soundEffect);
   }

   /**
    * Gets the sound effect the control will play when pushed.
    *
    * @return the sound effect.
    */
   public SoundEffect getOnClickSoundEffect() {
      return m_ve.getSoundEffect(0);
   }

   /**
    * Sets the sound effect the control will play when its value has been modified.
    *
    * @param soundEffect
    *           the sound effect.
    */
   public void setOnChangeSoundEffect(SoundEffect soundEffect) {
      m_ve.setSoundEffect(1, soundEffect);
   }

   /**
    * Gets the sound effect the control will play when its value has been modified.
    *
    * @return the sound effect.
    */
   public SoundEffect getOnChangeSoundEffect() {
      return m_ve.getSoundEffect(1);
   }
}
