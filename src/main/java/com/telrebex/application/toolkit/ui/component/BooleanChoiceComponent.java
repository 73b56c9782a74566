package com.telrebex.application.toolkit.ui.component;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.collections.List;
import com.telrebex.application.toolkit.ui.collections.MutableList;
import com.telrebex.application.toolkit.ui.model.ChoiceDataModel;
import com.telrebex.application.toolkit.ui.model.DataModelChangeEvent;
import com.telrebex.common.core.bl.vdsc.types.BooleanType;
import com.telrebex.common.toolkit.bl.IBoolean;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.log.LogConstants;

/**
 * This component represents a Boolean choice.  The component's value is the true or false
 * string of the current style (depending upon the selection); the localized strings on the
 * component are separately defined.  If the boolean value is nullable, an additional empty
 * choice is offered for neither true nor false.
 */

public final class BooleanChoiceComponent extends Component implements ChoiceDataModel {
    /**
     * One shared styles instance serves all BooleanChoiceComponents. It is only read, to get the
     * default style.
     */
    private static BooleanComponentStyles s_styles = new BooleanComponentStyles();

    private int m_style = s_styles.getDefaultStyle();
    private List m_choices;

    /** The selected choice */
    private int m_selected = -1;

    /**
     * BooleanComponent constructor.
     *
     * @param app the UIApplication instance
     * @param name the component name
     */
    public BooleanChoiceComponent(UIApplication app, String name) {
        super(app, name);
    }

    public void setStyle(int style) {
        if (m_style != style) {
            // Dropping the cached choices makes getChoices rebuild them with the new style's
            // labels.
            m_choices = null;
            m_style = style;
            if (hasRow()) {
                // Re-reads the row so the selection is derived again under the new style.
                setValueFromRow();
            }
            fireModelChangeEvent(DataModelChangeEvent.ALL);
        }
    }

    /**
     *{@inheritDoc}
     */
    public List getChoices() {
        // Choices are built lazily and cached. Only setStyle clears the cache.
        if (m_choices == null) {
            m_choices = new MutableList();

            // Index 0 is always the true label and index 1 the false label. getValue and setValue
            // depend on this order.
            switch(m_style) {
            case BooleanComponentStyles.SINGLETF:
                m_choices.add(getClientString("Label_BooleanCharTrue"));
                m_choices.add(getClientString("Label_BooleanCharFalse"));
                break;

            case BooleanComponentStyles.SINGLEYN:
                m_choices.add(getClientString("Label_BooleanCharYes"));
                m_choices.add(getClientString("Label_BooleanCharNo"));
                break;

            case BooleanComponentStyles.FULLYN:
                m_choices.add(getClientString("Label_BooleanYes"));
                m_choices.add(getClientString("Label_BooleanNo"));
                break;

            case BooleanComponentStyles.ONEORZERO:
                m_choices.add(getClientString("Label_BooleanOne"));
                m_choices.add(getClientString("Label_BooleanZero"));
                break;

            // An unknown style falls back to the full True/False labels here.
            // BooleanComponentStyles.getStyleValues falls back to t/f instead.
            case BooleanComponentStyles.FULLTF:
            default:
                m_choices.add(getClientString("Label_BooleanTrue"));
                m_choices.add(getClientString("Label_BooleanFalse"));
                break;
            }

            // if its nullable, add a choice for the null option
            if (isNullable()) {
                // The empty choice sits at index 2, which is the index setValue selects for a null
                // value.
                m_choices.add("");
            }
        }

        return m_choices;
    }

    public String getValue() {
        // Index 0 maps to the style's true string and index 1 to its false string. Any other
        // index, such as -1 for no selection or 2 for the null choice, yields null. For example,
        // FULLYN with index 1 gives "No".
        switch(getSelectedIndex()) {
        case 0:
            switch(m_style) {
            case BooleanComponentStyles.SINGLETF:
                return "T";

            case BooleanComponentStyles.SINGLEYN:
                return "Y";

            case BooleanComponentStyles.FULLYN:
                return "Yes";

            case BooleanComponentStyles.ONEORZERO:
                return "1";

            case BooleanComponentStyles.FULLTF:
            default:
                return "True";
            }

        case 1:
            switch(m_style) {
            case BooleanComponentStyles.SINGLETF:
                return "F";

            case BooleanComponentStyles.SINGLEYN:
                return "N";

            case BooleanComponentStyles.FULLYN:
                return "No";

            case BooleanComponentStyles.ONEORZERO:
                return "0";

            case BooleanComponentStyles.FULLTF:
            default:
                return "False";
            }

        default:
            return null;
        }
    }


    /**
     * Returns the value of this component as a boolean.
     *
     * @return the value of this component as a boolean instead of a string.
     */
    public boolean getBooleanValue() {
        // A null value or a decode failure both give false, so false does not prove the value was
        // a valid false.
        String value = getValue();
        if (value != null) {
            try {
                IBoolean b = (IBoolean)BooleanType.getInstance().decodeString(value);
                return b.booleanValue();
            } catch (DataSourceException ex) {
                // The failure is logged only when the log accepts level 30. false is returned
                // either way.
                if (getLog().isPrintable(LogConstants.FINE)) {
                    getLog().println(LogConstants.FINE, "error checking boolean value: ", ex);
                }
            }
        }

        return false;
    }

    /**
     * Sets the value of this component and selects the matching choice.
     *
     * @param newvalue the String value to set this modelcomponent to
     */
    public void setValue(String newvalue) {
        // The raw string is stored first. The selection below is then derived from it.
        super.setValue(newvalue);

        // index of the choice to select
        int choice;

        if (newvalue != null && !newvalue.equals("")) {
            try {
                IBoolean value = (IBoolean)BooleanType.getInstance().decodeString(newvalue);
                if (value != null) {
                    // Decoded true selects choice 0 and false selects choice 1.
                    choice = (value.booleanValue() ? 0 : 1);
                } else {
                    // A decode that yields null is handled like a blank value: choice 2 when
                    // nullable, otherwise choice 0.
                    if (isNullable()) {
                        choice = 2;
                    } else {
                        choice = 0;
                    }
                }
            } catch (DataSourceException ex) {
                if (getLog().isPrintable(LogConstants.FINE)) {
                    getLog().println(LogConstants.FINE, "error checking boolean value: ", ex);
                }
                // default a bad value to true
                choice = 0;
            }
        } else {
            // if the value is set to a blank string (empty or null), then this can be one of two
            // things: if it's nullable, then it can be neither true nor false, so don't highlight
            // either option; if it's not nullable, we'll just default it to true
            if (isNullable()) {
                choice = 2;
            } else {
                choice = 0;
            }
        }

        // Choice 2 is chosen only when isNullable() holds, matching the extra empty entry
        // getChoices adds.
        setSelectedIndex(choice);
    }

    /**
     * {@inheritDoc}
     */
    public int getSelectedIndex() {
        return m_selected;
    }


    /**
     * {@inheritDoc}
     */
    public void setSelectedIndex(int index) {
        // No range check is done. A model change is fired on every call, even when the index does
        // not change.
        m_selected = index;
        fireModelChangeEvent(0);
    }
}
