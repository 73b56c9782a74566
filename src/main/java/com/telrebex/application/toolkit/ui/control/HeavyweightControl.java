/*
 * Keeps background colours and a border for controls backed by an IHeavyweightControl widget, and
 * derives the colours from a ValueDataModel's validity. Each setter stores its value in a field
 * and pushes it to the widget only while the control is not disposed. Colours reach the control by
 * three paths: setFromDataModel on attach, modelChanged on later model events, and
 * applyControlStyle from visual styles. Style values fill only properties that are still unset, so
 * the fields let style application tell explicit settings from empty ones.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.Border;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.model.DataModel;
import com.telrebex.application.toolkit.ui.model.DataModelChangeEvent;
import com.telrebex.application.toolkit.ui.model.ValueDataModel;
import com.telrebex.application.toolkit.ui.platform.IHeavyweightControl;
import com.telrebex.application.toolkit.ui.styles.ControlStyle;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public abstract class HeavyweightControl extends Control {
    private ApplicationColor m_backColor;
    private ApplicationColor m_focusedBackColor;
    private ApplicationColor m_disabledBackColor;
    private Border m_border;

    protected HeavyweightControl(UIApplication application, String name) {
        super(application, name);
    }

    private IHeavyweightControl getHeavyweightControl() {
        return (IHeavyweightControl) m_widget;
    }

    /**
     * valid is the model's validity, and the model picks the colour for that state. A null colour
     * keeps the current one rather than clearing it.
     */
    protected void setBackColorFromDataModel(boolean valid) {
        if (m_dataModel instanceof ValueDataModel) {
            ApplicationColor backColor = ((ValueDataModel) m_dataModel).getBackColor(valid);
            if (backColor != null) {
                setBackColor(backColor);
            }
        }
    }
    
    /**
     * Same rule as setBackColorFromDataModel, applied to the focused colour.
     */
    protected void setFocusedBackColorFromDataModel(boolean valid) {
        if (m_dataModel instanceof ValueDataModel) {
            ApplicationColor backColor = ((ValueDataModel) m_dataModel).getFocusedBackColor(valid);
            if (backColor != null) {
                setFocusedBackColor(backColor);
            }
        }
    }

    /**
     * Empty hook; EditableControl overrides it to read editability from a ValueDataModel.
     */
    protected void setEditableFromDataModel() {}
    
    @Override
    protected void setFromDataModel() throws DataSourceException {
        super.setFromDataModel();
        setEditableFromDataModel();
        // Requires a non-null model here, since isValid is called on it directly; validity is read
        // once and shared by both colour updates.
        boolean valid = m_dataModel.isValid();
        setBackColorFromDataModel(valid);
        setFocusedBackColorFromDataModel(valid);
    }
    
    public final void setBackColor(ApplicationColor backColor) {
        m_backColor = backColor;
        if (!isDisposed()) {
            getHeavyweightControl().setBackColor(backColor);
        }
    }

    public final ApplicationColor getBackColor() {
        return m_backColor;
    }

    public final void setFocusedBackColor(ApplicationColor backColor) {
        m_focusedBackColor = backColor;
        if (!isDisposed()) {
            getHeavyweightControl().setFocusedBackColor(backColor);
        }
    }

    public final ApplicationColor getFocusedBackColor() {
        return m_focusedBackColor;
    }

    @Override
    public void modelChanged(DataModelChangeEvent evt) throws DataSourceException {
        DataModel source = evt.getModel();
        // Events from any other model, or arriving while m_changing is true, are ignored entirely,
        // including by the base class.
        if (source == m_dataModel && !m_changing) {
            super.modelChanged(evt);
            switch (evt.getType()) {
                case DataModelChangeEvent.EDITABLE:
                    setEditableFromDataModel();
                    break;

                case DataModelChangeEvent.VALID: {
                    boolean valid = source.isValid();
                    setBackColorFromDataModel(valid);
                    setFocusedBackColorFromDataModel(valid);
                    break;
                }

                case DataModelChangeEvent.VISIBLE: {
                    setVisible(source.isVisible());
                    break;
                }

                // The valid-state colour is shown only while the model is valid, so a change to it
                // while invalid is not applied yet. For example, with an invalid model a
                // BACK_COLOR event changes nothing; when a VALID event later flips the state,
                // getBackColor(true) is read and applied.
                case DataModelChangeEvent.BACK_COLOR: {
                    if (source.isValid()) {
                        setBackColorFromDataModel(true);
                    }
                    break;
                }
                
                // Mirror of BACK_COLOR: the invalid colour is applied only while the model is
                // invalid.
                case DataModelChangeEvent.INVALID_BACK_COLOR: {
                    if (!source.isValid()) {
                        setBackColorFromDataModel(false);
                    }
                    break;
                }
                
                case DataModelChangeEvent.FOCUSED_BACK_COLOR: {
                    if (source.isValid()) {
                        setFocusedBackColorFromDataModel(true);
                    }
                    break;
                }

                case DataModelChangeEvent.FOCUSED_INVALID_BACK_COLOR: {
                    if (!source.isValid()) {
                        setFocusedBackColorFromDataModel(false);
                    }
                    break;
                }

                default:
                    break;
            }
        }
    }
    
    @Override
    protected final void applyControlStyle(ControlStyle style) {
        // A null style skips everything, including the base class styling.
        if (style != null) {
            super.applyControlStyle(style);
            ApplicationColor backColor = style.getBackColor();
            if (backColor != null) {
                // Style colours never override: if setBackColor(red) ran earlier, a style carrying
                // blue leaves red in place. Only an unset field takes the style value, and never
                // after disposal.
                if (m_backColor == null && !isDisposed()) {
                    setBackColor(backColor);
                }
            }
            ApplicationColor focusedBackColor = style.getFocusedBackColor();
            if (focusedBackColor != null) {
                if (m_focusedBackColor == null && !isDisposed()) {
                    setFocusedBackColor(focusedBackColor);
                }
            }
            ApplicationColor disabledBackColor = style.getDisabledBackColor();
            if (disabledBackColor != null) {
                if (m_disabledBackColor == null && !isDisposed()) {
                	setDisabledBackColor(disabledBackColor);                	
                }
            }
            Border border = style.getBorder();
            if (border != null) {
                // The border check uses getBorder, which returns the same cached m_border.
                if (getBorder() == null && !isDisposed()) {
                    setBorder(border);
                }
            }
        }
    }
    
    /**
     * In this class the disabled colour is set only through applyControlStyle or direct calls; no
     * data-model path touches it.
     */
    public final void setDisabledBackColor(ApplicationColor backColor) {
        m_disabledBackColor = backColor;
        if (!isDisposed()) {
            getHeavyweightControl().setDisabledBackColor(backColor);
        }
    }

    public final ApplicationColor getDisabledBackColor() {
        return m_disabledBackColor;
    }
   
    public final void setBorder(Border border) {
        IHeavyweightControl control = getHeavyweightControl();
        m_border = border;
        if (!isDisposed()) {
            control.setBorder(border);
        }
    }
    
    /**
     * Returns the border set on this control.
     * 
     * @return The border if one is set. If there is no border then this value will be null.
     */
    public final Border getBorder() {
        return m_border;
    }
    
}
