/*
 * A button drawable for tab headers that rounds only the top corners of each background it is
 * given. It overrides setBackground, which the inherited constructors call for every state, so the
 * TabHeader's own backgrounds already get this treatment. The radii are changed on the
 * background's border and on its base shape or gradient before the background is stored.
 */
package com.telrebex.android.core.ui.drawables;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

import com.telrebex.android.core.ui.BorderImpl;
import com.telrebex.android.core.ui.backgrounds.BackgroundImpl;
import com.telrebex.android.core.ui.controls.ControlState;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.panel.TabHeader;

public class TabButtonDrawable 
	extends ButtonElementDrawable
{

	/**
	 * Constructor
	 *
	 * @param header TabHeader
	 */
	public TabButtonDrawable(TabHeader header) {
		super(header);
	}


	@Override
	public void setBackground(ControlState state, Background background) {
	
		// Anything other than a BackgroundImpl, null included, goes straight to the base method,
		// which ignores null.
		if (background instanceof BackgroundImpl) {
			
			BorderImpl border = ((BackgroundImpl)background).getBorder();
			
			if (border != null) {
			
				// The radius is read before the radii are overwritten. The border is changed in
				// place, so every holder of it sees the new corners.
				int radius = border.getCornerRadius();
				
				// Only the top corners of a tab are rounded
				border.setCornerRadii(radius, radius, 0, 0);
			
				Drawable drawable = ((BackgroundImpl)background).getBaseDrawable();
				
				if (drawable instanceof ShapeDrawable) {
					
					Shape shape = ((ShapeDrawable)drawable).getShape();
					
					// The argument order is top-left, top-right, bottom-right, bottom-left, so the
					// bottom corners become square.
					if (shape instanceof BackgroundShape)
						((BackgroundShape)shape).setCornerRadii(radius, radius, 0, 0);
						
				}
				else if (drawable instanceof GradientDrawable) 
					((GradientDrawable)drawable).setCornerRadii(border.getCornerRadii());
			
			}		
			
		}
		
		super.setBackground(state, background);
		
	}
	
}
