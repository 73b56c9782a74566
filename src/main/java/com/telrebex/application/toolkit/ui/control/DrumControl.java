/*
 * Repeatable control built with the fixed base-class argument 3. Its visual style comes either
 * from a ContainerStyle's Drum entry, together with that style's font, or from a DrumStyle given
 * directly.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.styles.ContainerStyle;
import com.telrebex.application.toolkit.ui.styles.DrumStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyleHider;

public class DrumControl extends RepeatableControl {
	
	public DrumControl(UIApplication application, String name) {
		super(application, name, 3);
	}

	@Override
	public void setVisualStyle(VisualStyleHider hider) {
		super.setVisualStyle(hider);
		DrumStyle style = null;
		VisualStyle visualStyle = hider.getStyle();
		if (visualStyle instanceof ContainerStyle) {
			ContainerStyle cs = (ContainerStyle) visualStyle;
			applyFont(cs.getFont());
			style = cs.Drum;
		} else if (visualStyle instanceof DrumStyle) {
			style = (DrumStyle) visualStyle;
		}
		// When neither type matches, style stays null and is passed on as is to both apply calls.
		applyControlStyle(style);
		super.applyRepeaterStyle(style);
	}

}
