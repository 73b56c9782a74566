/*
 * A grouped table whose sections are MultistateSection objects, with headers and footers that can
 * be selected. It fills header and footer info by asking each listener in turn. A listener that
 * knows about states gets the state value, while a plain sectioned-table listener gets the same
 * call without it. Only state-aware listeners hear about header state changes.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.component.FooterInfo;
import com.telrebex.application.toolkit.ui.component.HeaderInfo;
import com.telrebex.application.toolkit.ui.widgets.MultistateSection;
import com.telrebex.application.toolkit.ui.widgets.Section;

public class MultistateTableControl extends GroupedTableControl implements MultistateTableActionCallback {
	public MultistateTableControl(UIApplication app, String name) {
		super(app, name);			
		// Headers and footers are made selectable here, when the control is built.
		super.setHeaderCouldBeSelected(true);
		super.setFooterCouldBeSelected(true);
	}
	
	@Override
	protected Section createSection(String name) {
		// Every section this table creates is a MultistateSection, which the multistate callbacks
		// below expect.
		return new MultistateSection(getApplication(), name);
	}
	
	@Override
	public void fillHeaderInfoFromActionListeners(MultistateSection sec, HeaderInfo hi, boolean isExpanded, int state) {
		for (ControlActionListener l : getActionListeners()) {
			// The multistate check comes first because such a listener is also a
			// SectionedTableActionListener; in the other order it would lose the state argument.
			if (l instanceof MultistateTableActionListener) {
				((MultistateTableActionListener)l).onHeaderInfo(this, sec, hi, isExpanded, state);
			} else if (l instanceof SectionedTableActionListener) {
				((SectionedTableActionListener)l).onHeaderInfo(this, sec, hi, isExpanded);
			}
		}		
	}
	
	@Override
	public void fillFooterInfoFromActionListeners(MultistateSection sec, FooterInfo hi, boolean isExpanded, int state) {
		for (ControlActionListener l : getActionListeners()) {
			if (l instanceof MultistateTableActionListener) {
				((MultistateTableActionListener)l).onFooterInfo(this, sec, hi, isExpanded, state);
			} else if (l instanceof SectionedTableActionListener) {
				((SectionedTableActionListener)l).onFooterInfo(this, sec, hi, isExpanded);
			}
		}		
	}
	
	@Override
	public void fireHeaderStateChanged(MultistateSection sec, final int state) {
		// Plain sectioned-table listeners are not told about state changes.
		for (ControlActionListener l : getActionListeners()) {
			if (l instanceof MultistateTableActionListener) {
				((MultistateTableActionListener)l).onHeaderStateChanged(this, sec, state);
			}
		}		
	}
	
}
