package com.telrebex.application.toolkit.ui.widgets;

import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.ApplicationFont;
import com.telrebex.application.toolkit.ui.HasImage;
import com.telrebex.application.toolkit.ui.HasText;
import com.telrebex.application.toolkit.ui.component.Component;
import com.telrebex.application.toolkit.ui.component.MultiStateComponent;
import com.telrebex.application.toolkit.ui.model.DataModel;
import com.telrebex.application.toolkit.ui.model.DataModelChangeEvent;
import com.telrebex.application.toolkit.ui.model.DataModelChangeListener;
import com.telrebex.application.toolkit.ui.model.GenericDataModel;
import com.telrebex.application.toolkit.ui.model.MultiStateDataModel;
import com.telrebex.application.toolkit.ui.model.ValueDataModel;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

/**
 * Represent the leaf of a DataModel instance. Typically, a data model will
 * breakdown into a build of composited data model's. The model at the tip of
 * each leaf branch is a ComponentWidget.
 * <p>
 * A ComponentWidget carry a reference to the data model it represents, giving
 * it textual and visual properties.
 * 
 */
public class ComponentWidget extends StampWidget implements DataBindable,DataModelChangeListener
{
    protected DataModel m_model;
    protected ValueDataModel m_value;

    /**
     * Constructs the ComponentWidget without a Stamp.
     * 
     * @param aModel DataModel instance to represent.
     */
    public ComponentWidget(final DataModel aModel)
    {
        this(null,aModel);
    }

    /**
     * Constructs the ComponentWidget using the indicated Stamp. The
     * ComponentWidget uses the Stamp to determine its text, image, and
     * foreground/background colors.
     *
     * @param aStamp StampSet to honor for font, color, image and so.
     * @param aModel DataModel instance to represent.
     */
    public ComponentWidget(final Stamp aStamp, final DataModel aModel)
    {
        super(aStamp);
        setModel(aModel);
    }

    private ValueDataModel getValueModel(final DataModel aModel)
    {
        // Walks down through MultiStateDataModel selected models until it finds a ValueDataModel.
        // Any other model, including null, yields null.
        return (aModel instanceof ValueDataModel) ? (ValueDataModel) aModel
                : (aModel instanceof MultiStateDataModel) ? getValueModel(((MultiStateDataModel) aModel).getSelectedModel()) : null;
    }

    /**
     * Tells if this widget represents the given model instance
     * @return Boolean indicating if the widget represents the given model instance.
     */
    public final boolean isModel(final DataModel aModel)
    {
        return (m_model == aModel);
    }
    
    /**
     * Setups the ComponentWidget to represent the indicated DataModel. The method
     * will examine the DataModel to see if it is a ValueDataModel. If so, the
     * ComponentWidget will inherit color and font properties from the
     * ValueDataModel when drawn it self.
     * 
     * @param aModel The DataModel to display.
     */
    public final void setModel(final DataModel aModel)
    {
        // Only models that are both multi-state and generic get a listener. Removal uses the same
        // test, so the old model stops notifying before the new one is attached.
        if (m_model instanceof MultiStateDataModel && m_model instanceof GenericDataModel)
        {
            m_model.removeListener(this);
        }
        
        // Any model change forces a re-layout, even when the same model is set again.
        m_needsLayout = true;
        m_model = aModel;
        m_value = getValueModel(aModel);
        
        if (m_model instanceof MultiStateDataModel && m_model instanceof GenericDataModel)
        {
            m_model.addListener(this);
        }
    }

    /**
     * Retrieves the model that this widget represents.
     * @return The DataModel that this widget represents.
     */
    public DataModel getModel()
    {
        return m_model;
    }

    // visible only when a model is set and that model is visible
    public boolean isVisible()
    {
        // A widget without a model is reported as invisible and not valid.
        return (m_model != null) ? m_model.isVisible() : false;
    }

    public boolean isValid()
    {
        return (m_model != null) ? m_model.isValid() : false;
    }

    ApplicationColor getBackColor(final boolean aSelected, final boolean aFocused)
    {
        ApplicationColor color;
        if (m_value == null)
            color = super.getBackColor(aSelected, aFocused);
        else
        {
            // Color lookup order: the focused color from the value model, then its plain color for
            // the same selection state, then the stamp color from the superclass.
            color = aFocused ? m_value.getFocusedBackColor(aSelected) : m_value.getBackColor(aSelected);
            if (aFocused && color == null)
                color = m_value.getBackColor(aSelected);
            if (color == null)
                color = super.getBackColor(aSelected, aFocused);
        }
        return color;
    }

    ApplicationColor getForeColor(final boolean aSelected, final boolean aFocused)
    {
        ApplicationColor color;
        if (m_value == null)
            color = super.getForeColor(aSelected, aFocused);
        else
        {
            color = aFocused ? m_value.getFocusedForeColor(aSelected) : m_value.getForeColor(aSelected);
            if (aFocused && color == null)
                color = m_value.getForeColor(aSelected);
            if (color == null)
                color = super.getForeColor(aSelected, aFocused);
        }
        return color;
    }

    ApplicationFont getFont(final boolean aSelected)
    {
        // The value model's font wins. The superclass font is used only when there is no value
        // model or its font is null.
        ApplicationFont font = (m_value == null) ? null : m_value.getFont(aSelected);
        return (font == null) ? super.getFont(aSelected) : font;
    }

    private static boolean bind(final DataModel aModel, final DataRow aRow)
    {
        boolean result;
        // A Component is bound only when it has attributes. A MultiStateComponent is always bound.
        // The returned flag says whether a row was applied.
        if (aModel instanceof Component && ((Component) aModel).hasAttributes())
        {
            Component component = (Component) aModel;
            component.setRowSilentAndUpdateValue(aRow);
            result = true;
        }
        else if (aModel instanceof MultiStateComponent)
        {
            MultiStateComponent multiStateComponent = (MultiStateComponent) aModel;
            multiStateComponent.setRow(aRow);
            result = true;
        }
        else
        {
            result = false;
        }
        return result;
    }

    /**
     * Retrieves the Label's text. The text is represented as the following order:
     *   1. Value.getText(), ie HasText.getText if possible, otherwise Value.getValue.
     *      Models that only implement HasImage have no text.
     *   2. DataModel.getName()
     *   3. Label.getText()
     * 
     * @return String containing this label's text.
     */
    public String getText()
    {
        String result;
        if (m_value != null)
        {
            ValueDataModel model = m_value;
            // HasText is tested before HasImage, so a model implementing both yields text. Null
            // text falls back to the model name, and then to the superclass.
            if (model instanceof HasText)
            {
                result = ((HasText) model).getText();
                if (result == null)
                {
                    result = model.getName();
                }
                if (result != null) return result;
            }
            else if (model instanceof HasImage)
            {
                // An image-only model shows no text. The superclass text is not consulted in this
                // case.
                return null;
            }
            else
            {
                result = m_value.getValue();
                if (result == null)
                {
                    result = model.getName();
                }
                if (result != null) return result;
            }
        }
        result = super.getText();
        return result;
    }

    /**
     * Retrieves the Label's image. The image is looked up in the following order:
     *   1. If the widget's model implements HasImage then the image returned
     *        by HasImage::getImage is returned.
     *   2. Otherwise the superclass is consulted.
     * 
     * @param aSelected Boolean indicating whether the label is selected.
     * 
     * @return Image contained by this label, or null.
     */
    public IImage getImage(final boolean aSelected)
    {
        IImage result;
        if (m_value != null)
        {
            ValueDataModel model = m_value;
            if (model instanceof HasImage)
            {
                result = ((HasImage) model).getImage();
                // A null image from the model falls through to the superclass image.
                if (result != null) return result;
            }
        }
        result = super.getImage(aSelected);
        return result;
    }

    /** 
     * Bind related row values to this control 
     * 
     */
    public void bind(final DataRow aRow)
    {
        // The result replaces m_needsLayout instead of being OR-ed into it. A model that is not
        // bound leaves the flag false.
        m_needsLayout = bind(m_model, aRow);
    }


    /** 
     * Returns wether the model for this widget is visible or not
     *  
     * @return The visibility of the model.
     */
    public boolean isComponentVisible()
    {
        // Unlike isVisible, there is no null check. Calling this with no model throws
        // NullPointerException.
        return m_model.isVisible();
    }

    /**
     * Sets the model that represents this label to visible or not.
     */
    public void setComponentVisible(final boolean visible)
    {
        m_model.setVisible(visible);
    }

    public void modelChanged(final DataModelChangeEvent aEvent)
    {
        // Only events of type 0 are handled. Every other type is ignored.
        if (aEvent.getType() == 0)
        {
            // Set flag to re-layout
            m_needsLayout = true;
            ValueDataModel newValueModel = getValueModel(m_model);
            if (m_value != newValueModel)
            {
                // The value model is swapped, and the listener told, only while the widget has a
                // parent. A detached widget keeps its previous value model but is still flagged
                // for layout.
                if (m_parent != null) // Null parent means removed
                {
                    m_value = newValueModel;
                    if (m_listener != null) 
                    {
                        m_listener.widgetChanged(this, m_updateType);
                    }
                }
            }
        }
    }
    /**
     * Destroys the widget, and its model if the model requires cleanup.
     *
     */
    public void destroy()
    {
        // The model is destroyed before the superclass cleanup runs.
        if (m_model instanceof RequireCleanup)
        {
            ((RequireCleanup)m_model).destroy();
        }

        super.destroy();
    }    
    
}
