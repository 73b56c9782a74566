/*
 * Maps numeric horizontal and vertical alignment codes to a combined Android Gravity value.
 */
package com.telrebex.android.core.ui;

import android.view.Gravity;

public class AlignmentUtils
{
	// Horizontal: 0 left, 1 center, 2 right, 3 justify; vertical: 0 top, 1 center, 2 bottom, 3 justify
	public static int getGravityForAlignment(int horizontal, 
					 						 int vertical)
	{
		// An unknown horizontal code keeps this centered default, and an unknown vertical code
		// falls to CENTER_VERTICAL; for example, codes 2 and 1 give RIGHT | CENTER_VERTICAL.
		int gravity = Gravity.CENTER_HORIZONTAL; 
		
		if (horizontal == 0)
		{
			gravity = Gravity.LEFT;
		}
		else if (horizontal == 1)
		{
			gravity = Gravity.CENTER_HORIZONTAL;
		}
		else if (horizontal == 2)
		{
			gravity = Gravity.RIGHT;
		}
		else if (horizontal == 3)
		{
			gravity = Gravity.FILL_HORIZONTAL;
		}
		
		if (vertical == 0)
		{
			gravity |= Gravity.TOP;
		}
		else if (vertical == 1)
		{
			gravity |= Gravity.CENTER_VERTICAL;
		}
		else if (vertical == 2)
		{
			gravity |= Gravity.BOTTOM;
		}
		else if (vertical == 3)
		{
			gravity |= Gravity.FILL_VERTICAL;
		} 
		else
		{
			gravity |= Gravity.CENTER_VERTICAL;
		}
		
		return gravity;
	}
}
