/*
 * Shows one numeric value as formatted text, using a number formatter picked by style and keeping
 * the formatted string until the value or any format setting changes. Values arrive through the
 * setValue overloads: the typed ones wrap into an IDouble, and the string one parses and logs a
 * failure. getText and getValue format lazily. When negative-as-red or positive-as-green is on and
 * the current value has that sign, the fore color getters return the configured colors instead of
 * the inherited ones. The flag and value setters compare the override state before and after the
 * change and fire color events only when it flips.
 */
package com.telrebex.application.toolkit.ui.component;

import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.ApplicationColors;
import com.telrebex.application.toolkit.ui.HasText;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.model.DataModelChangeEvent;
import com.telrebex.clientvdsc.application.toolkit.INumberFormat;
import com.telrebex.common.toolkit.bl.IDouble;
import com.telrebex.common.toolkit.bl.IFloat;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.platform.Platform;

public final class NumberFormatComponent extends Component implements HasText {

    /**
     * Guards the lazy creation of the suffix table shared by every instance.
     */
    private static final Object s_lock = new Object();

    /**
     * One suffix array shared by all instances and handed to each formatter that setStyle creates.
     */
    private static String[] s_suffixes = null;

    /**
     * Cached formatted text; null means stale, and getText rebuilds it on next read.
     */
    private String m_text;

    /**
     * Current value; null means empty, which formats as "" and turns off both color overrides.
     */
    private IDouble m_dv;

    private boolean m_isNegativeAsRed;

    private boolean m_isPositiveAsGreen;

    /**
     * Holds the prefix, separators, signs, precision and other format settings; set by the
     * constructor's setStyle(0), so the setters below never see null.
     */
    private INumberFormat m_nfi;

    private ApplicationColor m_negativeForeColor = ApplicationColors.Red;

    private ApplicationColor m_negativeFocusedForeColor = ApplicationColors.Red;

    private ApplicationColor m_positiveForeColor = ApplicationColors.Green;

    private ApplicationColor m_positiveFocusedForeColor = ApplicationColors.Green;

    public NumberFormatComponent(UIApplication application, String label) {
        super(application, label);
        // m_nfi is still null here, so this always builds a formatter, with precision 0.
        setStyle(0);

    }

    private boolean isNegativeOverride() {
        // Example: with the flag on, -3.5 gives true; 0 triggers neither this nor the positive
        // override.
        return m_isNegativeAsRed && m_dv != null && m_dv.doubleValue() < 0;
    }

    private boolean isPositiveOverride() {
        return m_isPositiveAsGreen && m_dv != null && m_dv.doubleValue() > 0;
    }

    /**
     * A flag or sign flip changes both the plain and the focused color, so listeners get both
     * events.
     */
    private void updateForeColor() {
        fireModelChangeEvent(DataModelChangeEvent.FORE_COLOR);
        fireModelChangeEvent(DataModelChangeEvent.FOCUSED_FORE_COLOR);
    }

    /**
     * The event fires only while the override is showing; otherwise the new color is stored for
     * later and the visible color is unchanged.
     */
    public void setNegativeForeColor(ApplicationColor value) {
        m_negativeForeColor = value;
        if (isNegativeOverride()) {
            fireModelChangeEvent(DataModelChangeEvent.FORE_COLOR);
        }
    }

    public void setPositiveForeColor(ApplicationColor value) {
        m_positiveForeColor = value;
        if (isPositiveOverride()) {
            fireModelChangeEvent(DataModelChangeEvent.FORE_COLOR);
        }
    }

    public void setNegativeFocusedForeColor(ApplicationColor value) {
        m_negativeFocusedForeColor = value;
        if (isNegativeOverride()) {
            fireModelChangeEvent(DataModelChangeEvent.FOCUSED_FORE_COLOR);
        }
    }

    public void setPositiveFocusedForeColor(ApplicationColor value) {
        m_positiveFocusedForeColor = value;
        if (isPositiveOverride()) {
            fireModelChangeEvent(DataModelChangeEvent.FOCUSED_FORE_COLOR);
        }
    }

    @Override
    public final ApplicationColor getFocusedForeColor(boolean hasFocus) {
        // Positive is tested first, but a value cannot be both above and below zero, so at most
        // one override applies.
        return isPositiveOverride() ? m_positiveFocusedForeColor
                : isNegativeOverride() ? m_negativeFocusedForeColor : super.getFocusedForeColor(hasFocus);
    }

    @Override
    public final ApplicationColor getForeColor(boolean hasFocus) {
        return isPositiveOverride() ? m_positiveForeColor
                : isNegativeOverride() ? m_negativeForeColor : super.getForeColor(hasFocus);
    }

    /**
     * Drops the cache and signals a value change so the view pulls fresh text from getText.
     */
    private void resetText() {
        m_text = null;
        fireModelChangeEvent(DataModelChangeEvent.VALUE);
    }

    private static String[] getSuffixes() {
        synchronized (s_lock) {
            if (s_suffixes == null) {
                s_suffixes = new String[] {"", "K", "M", "B", "T" };
            }
            return s_suffixes;
        }
    }

    /**
     * Rebuilds the formatter only when the style differs. Settings made on the old formatter
     * (prefix, separators, signs and so on) are not copied to the new one.
     */
    public final void setStyle(int style) {
        if (m_nfi == null || m_nfi.getStyle() != style) {
            m_nfi = UIPlatform.createNumberFormat(style, getSuffixes());
            // Style 0 gets precision 0 and every other style gets 2; setPrecision also resets the
            // text.
            if (style == 0) {
                setPrecision(0);
            } else {
                setPrecision(2);
            }
            if (hasRow()) {
                fireModelChangeEvent(DataModelChangeEvent.VALUE);
            }
            resetText();
        }
    }

    public void setPrecision(int value) {
        m_nfi.setPrecision(value);
        resetText();
    }

    public int getPrecision() {
        return m_nfi.getPrecision();
    }

    public void setNegativeAsParentheses(boolean negativeAsParentheses) {
        m_nfi.setNegativeAsParentheses(negativeAsParentheses);
        resetText();
    }

    public boolean getNegativeAsParentheses() {
        return m_nfi.getNegativeAsParentheses();
    }

    /**
     * Example: with value -5, turning the flag on flips the override from false to true and fires
     * both color events; with value 5 nothing fires.
     */
    public void setNegativeAsRed(boolean isNegativeAsRed) {
        boolean b = isNegativeOverride();
        m_isNegativeAsRed = isNegativeAsRed;
        if (b != isNegativeOverride()) {
            updateForeColor();
        }
    }

    public void setPositiveAsGreen(boolean isPositiveAsGreen) {
        boolean b = isPositiveOverride();
        m_isPositiveAsGreen = isPositiveAsGreen;
        if (b != isPositiveOverride()) {
            updateForeColor();
        }
    }

    public boolean isNegativeAsRed() {
        return m_isNegativeAsRed;
    }

    public boolean isPositiveAsGreen() {
        return m_isPositiveAsGreen;
    }

    public void setShortenedDisplay(boolean shortenedDisplay) {
        m_nfi.setShortenedDisplay(shortenedDisplay);
        resetText();
    }

    public boolean getShortenedDisplay() {
        return m_nfi.getShortenedDisplay();
    }

    public void setRoundedValue(boolean roundedValue) {
        m_nfi.setRoundedValue(roundedValue);
        resetText();
    }

    public boolean getRoundedValue() {
        return m_nfi.getRoundedValue();
    }

    public int getStyle() {
        return m_nfi.getStyle();
    }

    public void setPrefix(String prefix) {
        m_nfi.setPrefix(prefix);
        resetText();
    }

    public String getPrefix() {
        return m_nfi.getPrefix();
    }

    public void setSuffix(String suffix) {
        m_nfi.setSuffix(suffix);
        resetText();
    }

    public String getSuffix() {
        return m_nfi.getSuffix();
    }

    public String getDecimalSeparator() {
        return m_nfi.getDecimalSeparator();
    }

    public void setDecimalSeparator(String decimalSeparator) {
        m_nfi.setDecimalSeparator(decimalSeparator);
        resetText();
    }

    public String getGroupSeparator() {
        return m_nfi.getGroupSeparator();
    }

    public void setGroupSeparator(String groupSeparator) {
        m_nfi.setGroupSeparator(groupSeparator);
        resetText();
    }

    public String getPositiveSign() {
        return m_nfi.getPositiveSign();
    }

    public void setPositiveSign(String positiveSign) {
        m_nfi.setPositiveSign(positiveSign);
        resetText();
    }

    public String getNegativeSign() {
        return m_nfi.getNegativeSign();
    }

    public void setNegativeSign(String negativeSign) {
        m_nfi.setNegativeSign(negativeSign);
        resetText();
    }

    /**
     * A null IFloat becomes a null IDouble, which clears the value.
     */
    public void setValue(IFloat value) {
        setValue(value == null ? (IDouble) null : Platform.createDouble(value.doubleValue()));
    }

    public void setValue(float value) {
        setValue(Platform.createDouble(value));
    }

    public void setValue(double value) {
        setValue(Platform.createDouble(value));
    }

    /**
     * Both override states are taken before the swap. Example: with both flags on, going from -2
     * to 3 flips both, so colors refresh once.
     */
    public void setValue(IDouble value) {
        boolean b = isNegativeOverride();
        boolean p = isPositiveOverride();
        m_dv = value;
        resetText();
        if (b != isNegativeOverride() || p != isPositiveOverride()) {
            updateForeColor();
        }
    }

    @Override
    public void setValue(String value) {
        boolean b = isNegativeOverride();
        boolean p = isPositiveOverride();
        // The raw string is passed to the superclass before parsing, so it is kept there even if
        // parsing fails.
        super.setValue(value);
        if (!isEmpty(value)) {
            m_dv = Platform.createDouble(value, false);
            // Unparsable text leaves m_dv null, so the component then shows "" and no color
            // override.
            if (m_dv == null) {
                getLog().println(LogConstants.ERROR, "error converting float/double string: " + value);
            }
        } else {
            m_dv = null;
        }
        resetText();
        if (b != isNegativeOverride() || p != isPositiveOverride()) {
            updateForeColor();
        }
    }

    @Override
    public String getValue() {
        // Returns the formatted text, not the raw string given to setValue.
        return getText();
    }

    @Override
    public String getText() {
        if (m_text == null) {
            m_text = m_dv == null ? "" : m_nfi.format(m_dv);
        }
        return m_text;
    }
}
