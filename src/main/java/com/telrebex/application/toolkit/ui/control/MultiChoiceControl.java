package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.collections.List;
import com.telrebex.application.toolkit.ui.model.DataModel;
import com.telrebex.application.toolkit.ui.model.MultiChoiceDataModel;
import com.telrebex.application.toolkit.ui.platform.IMultiChoiceControl;
import com.telrebex.application.toolkit.ui.styles.ContainerStyle;
import com.telrebex.application.toolkit.ui.styles.MultiChoiceStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyleHider;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * Editable control whose choices and selected index come from a platform multi-choice widget and,
 * when set, a MultiChoiceDataModel.
 */
public class MultiChoiceControl extends EditableControl {
	MultiChoiceDataModel m_model;
	
    /**
     * Constructs a <code>MultiChoiceControl</code> backed by a platform widget.
     */
    public MultiChoiceControl(UIApplication app, String name) {
        super(app, name);
        // getMultiChoiceControl casts m_widget to IMultiChoiceControl, so the widget must come
        // from createMultiChoiceControl.
        m_widget = UIPlatform.getControlFactory().createMultiChoiceControl(this);
    }

    @Override
    public void setDataModel(DataModel model) throws DataSourceException {
        // Any other model type clears m_model, so the choice and selection syncing below is
        // skipped while the base class still gets the model.
        if (model instanceof MultiChoiceDataModel){
        	m_model = (MultiChoiceDataModel)model;
        }
        else{
        	m_model = null;
        }
        // m_model is assigned first so it is already current if the base class pulls values
        // through setValueFromDataModel.
        super.setDataModel(model);
    }
    /**
     * Only the selected index is written back; affectedColumn is ignored and nothing happens
     * without a MultiChoiceDataModel.
     */
    @Override
    protected void setModelValueFromControl(int affectedColumn) {
    	if(m_model != null) {
    		m_model.setSelectedIndex(getSelectedIndex());
       	}
    }
    
    @Override
    protected void setValueFromDataModel(){

    	super.setValueFromDataModel();
        if(m_model != null) {
        	// Choices must be replaced before the index is set, so the index refers to the new
        	// list rather than the old one.
        	setChoices(m_model.getChoices());
        	setSelectedIndex(m_model.getSelectedIndex());
        }
    }
    /**
     * set label for submenu selection
     * @param label
     */
    public void setMenuItemLabel(String label){
    	getMultiChoiceControl().setMenuItemLabel(label);
    }
    
    /**
     * get interface to the widget
     * @return IMultiChoiceControl widget
     */
    IMultiChoiceControl getMultiChoiceControl() {
        return (IMultiChoiceControl)m_widget;
    }
    
    /** 
     * Get Choices
     *  
     * @return list of choices
     *  
     */ 
    public List getChoices() {
    	return getMultiChoiceControl().getChoices();
    }   

    /** 
     * Do we have choices?
     *  
     * @return true if there are choices, false otherwise.
     *  
     */ 
    public boolean hasChoices() {
    	return getMultiChoiceControl().hasChoices();
    }   

    /**
     * Sets choices with checkboxes
     * @param labelText
     * @param singleCharPiece
     */
     public void setCheckBoxes(String labelText, char singleCharPiece) {
    	 getMultiChoiceControl().setCheckBoxes(labelText, singleCharPiece);
    }  
     
     /** 
      * Get Choice for an item
      *  
      * @param index Index to Choices list
      * @return Text at indexed position
      *  
      */ 
     public String getChoice(int index) {
    	 return getMultiChoiceControl().getChoice(index);
     }   
    
    /** 
     * Get Selected Index
     * @return Selected Index
     *  
     */ 
    public int getSelectedIndex() {
    	return getMultiChoiceControl().getSelectedIndex();
    }   
    
    /** 
     * Get Number of Choices
     *  
     * @return Choices count
     *  
     */ 
    public int getNChoices() {
    	return getMultiChoiceControl().getNChoices();
    }  
    
    /**
     * Set the choices
     * 
     * @param choices -- list with the menu items
     */
    public void setChoices(List choices) {
    	getMultiChoiceControl().setChoices(choices);
    }  
    /**
     * Add a Choice to the list
     * 
     * @param choice - menu item
     */
    public void addChoice(String choice) {
    	getMultiChoiceControl().addChoice(choice);
    }  
    /**
     * set which menu item in the list is to be selected
     * 
     * @param initialChoice item to be selected.
     */
    public void setSelectedIndex(String initialChoice) {
    	getMultiChoiceControl().setSelectedIndex(initialChoice);
    }  
    /**
     * set which menu item in the list is to be selected
     * 
     * @param selectedIndex index of item to be selected
     */
    public void setSelectedIndex(int selectedIndex) {
    	getMultiChoiceControl().setSelectedIndex(selectedIndex);
    }
    
	/**
	 * replace the visual style applied to this control with the one specified 
	 * 
	 * @param styleHider
	 */
	@Override
	public void setVisualStyle( VisualStyleHider styleHider) {
		super.setVisualStyle(styleHider);
		MultiChoiceStyle changedStyle = null;
		// A ContainerStyle supplies both a font and its nested MultiChoice style; if the style is
		// neither kind, null is passed to applyEditableControlStyle.
		VisualStyle style = styleHider.getStyle();
		if (style instanceof ContainerStyle){
			ContainerStyle containerStyle = (ContainerStyle)style;
			applyFont(containerStyle.getFont());
			// get a reference to the styler
			changedStyle = containerStyle.MultiChoice;
		}
		else if(style instanceof MultiChoiceStyle){
			changedStyle = (MultiChoiceStyle)style;
		}
		applyEditableControlStyle(changedStyle);
	}
}
