package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.HasText;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.model.DataModel;
import com.telrebex.application.toolkit.ui.model.TextDataModel;
import com.telrebex.application.toolkit.ui.platform.ITextControl;
import com.telrebex.clientvdsc.application.strings.StringResource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * This class represents a text view.
 */
public abstract class TextControl extends EditableControl implements EnterKeyActionCallback {
    /*--------------------------------------------------------------------------------

        P U B L I C    C O N S T A N T S

    --------------------------------------------------------------------------------*/

    public static final int PREDICTION_MODE_NONE = 0;
    public static final int PREDICTION_MODE_AUTO = 1;

    public static final int CORRECTION_MODE_NONE = 0;
    public static final int CORRECTION_MODE_AUTO = 1;

    public static final int CAPITALIZATION_MODE_NONE = 0;
    public static final int CAPITALIZATION_MODE_WORDS = 1;
    public static final int CAPITALIZATION_MODE_SENTENCES = 2;

    /**
     * These three are bit flags, unlike the mode constants above, and can be OR'd together. For
     * example, CAPITALIZE_WORDS | AUTOCORRECT gives 1 | 4 = 5.
     */
    public static final int CAPITALIZE_WORDS = 1;
    public static final int PREDICTIVE = 2;
    public static final int AUTOCORRECT = 4;



    /*--------------------------------------------------------------------------------

        P R I V A T E   D A T A   M E M B E R S

    --------------------------------------------------------------------------------*/

    private TextDataModel m_model;
    private HasText m_hasText;



    /*--------------------------------------------------------------------------------

        C O N S T R U C T O R

    --------------------------------------------------------------------------------*/

    public TextControl(UIApplication application, String name) {
        super(application, name);
    }



    /*--------------------------------------------------------------------------------

        D A T A   M O D E L   M E T H O D S

    --------------------------------------------------------------------------------*/

    @Override
    public void setDataModel(DataModel model) throws DataSourceException {
        // The two checks are independent. A model may be a TextDataModel, a HasText, both, or
        // neither. Writes go through m_model and reads through m_hasText.
        if (model instanceof TextDataModel) {
            m_model = (TextDataModel)model;
        }
        else {
            // Reset to null so text is never written back into a previously attached model.
            m_model = null;
        }

        if (model instanceof HasText) {
            m_hasText = (HasText)model;
        }
        else {
            m_hasText = null;
        }
        
        // Both fields are set before this call, so any override reached from it sees the new model
        // rather than the old one.
        super.setDataModel(model);
    }


    @Override
    protected void setModelValueFromControl(int durationFeedbackMode) {
        // The duration feedback mode is ignored. Nothing is written when the model is not a
        // TextDataModel.
        if (m_model != null) {
            m_model.setText(getText());
        }
    }


    @Override
    protected void setValueFromDataModel()   {
       // The base class state is restored first, then the text. The text is left unchanged when
       // the model is not a HasText.
       super.setValueFromDataModel();
       if (m_hasText != null) {
           setText(m_hasText.getText());
       }
    }



    /*--------------------------------------------------------------------------------

        M E T H O D S

    --------------------------------------------------------------------------------*/


    private ITextControl getTextControl() {
        // m_widget must be an ITextControl, otherwise every text call fails with a
        // ClassCastException.
        return (ITextControl)m_widget;
    }


    /**
     * Returns the current text value.
     * 
     * @return current text value
     */
    public final String getText() {
        return getTextControl().getText();
    }


    /**
     * Sets the text value.
     * 
     * @param text text value
     */
    public final void setText(String text) {
        getTextControl().setText(text);
    }


    public final void setText(StringResource text) {
        // The resource is resolved to a plain string at call time. A null resource throws
        // NullPointerException.
        setText(text.getString());
    }


    /*
     * @see EnterKeyActionCallback#fireEnterKeyPressed()
     */
    @Override
    public final void fireEnterKeyPressed() {
        // Only EnterKeyActionListener instances are notified. Other action listeners are skipped.
        for (ControlActionListener listener : getActionListeners()) {
            if (listener instanceof EnterKeyActionListener) {
                ((EnterKeyActionListener)listener).onEnterKeyPressed(this);
            }
        }
    }


    /*
     * @see EnterKeyActionCallback#fireEscapeKeyPressed()
     */
    @Override
    public final void fireEscapeKeyPressed() {
        // Escape is delivered through the same EnterKeyActionListener interface as Enter.
        for (ControlActionListener listener : getActionListeners()) {
            if (listener instanceof EnterKeyActionListener) {
                ((EnterKeyActionListener)listener).onEscapeKeyPressed(this);
            }
        }
    }
}
