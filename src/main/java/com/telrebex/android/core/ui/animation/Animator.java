/*
 * Maps integer transition codes to animations: types 2 and 3 build a FlipAnimation over two given
 * views, while the simple transition types resolve to the ids of "anim" resources, looked up by
 * name through the AndroidClient singleton. Callers test a code with isViewBasedAnimation or
 * isSimpleTransitionAnimation and then call the matching factory method. Resolved ids go into a
 * static name-to-id map shared by all callers, so repeated requests for a name reuse the first
 * lookup.
 */
package com.telrebex.android.core.ui.animation;

import android.view.View;
import android.view.animation.Animation;

import com.telrebex.android.core.ui.AndroidClient;

import java.util.HashMap;

public class Animator
{
    /**
     * Milliseconds, passed to Animation.setDuration by BaseViewBasedAnimation, so every flip built
     * here runs this long.
     */
    public static final int ANIMATION_DURATION          = 600;
    
    /**
     * Created on first use by getResourceId. It also stores 0 for a name with no resource, so a
     * failed lookup is not repeated.
     */
    private static HashMap<String, Integer> s_animationMap = null;
    
    // Transition types 2 and 3 are flip animations between two views
    public static boolean isViewBasedAnimation(final int animationType) {
    	boolean result = false;
        switch (animationType)
        {
	        case 2:
	        case 3:
	        {
	            result = true;
	            break;
	        }
        }
    
        return result;
    }

    /**
     * Both types end with view1 hidden and view2 shown but turn in opposite directions. Type 3
     * passes the views in order with isForward true. Type 2 swaps them and passes false, and
     * FlipAnimation's backward branch then hides its second view (view1 here) and shows its first
     * (view2). Any other type returns null.
     */
    public static Animation getViewBasedAnimation(final int animationType, final View view1, final View view2, final float centerX, final float centerY) {
        Animation animation = null;
        
        switch (animationType)
        {
	        case 2:
	        {
	            animation = new FlipAnimation(view2, view1, centerX, centerY, false);
	            break;
	        }
	        case 3:
	        {
	            animation = new FlipAnimation(view1, view2, centerX, centerY, true);
	            break;
	        }
        }
    
        return animation;
    }

    /**
     * Types 2 to 5 are not in this set: 2 and 3 are flips, and 4 and 5 belong to neither set.
     */
    public static boolean isSimpleTransitionAnimation(final int animationType) {
    	boolean result = false;
        switch (animationType)
        {
	        case 0:
	        case 1:
	        case 6:
	        case 7:
	        case 8:
	        case 9:
	        case 10:
	        case 11:
	        case 12:
	        case 13:
	        case 14:
	        case 15:
	        case 16:
	        case 17:
	        {
	            result = true;
	            break;
	        }
        }
    
        return result;
    }
    
    /**
     * isIn picks the animation for the incoming view, otherwise the outgoing one. Types 10 to 13
     * move the new view in while the old one holds. Types 6 to 9 and 14 to 17 animate both views.
     * Type 0 and any unlisted type, such as 4, hold both.
     */
    public static int getTransitionAnimationResourceId(final int animationType, final boolean isIn) {
    	int animationId = 0;
        switch (animationType)
        {
        	case 0:
        	{
        		animationId = getResourceId("hold");
                break;
        	}
	        case 1:
	        {
	            animationId = isIn ? getResourceId("fade_in") : getResourceId("hold");
	            break;
	        }
	        case 6:
	        {
	            animationId = isIn ? getResourceId("push_left_in") : getResourceId("push_left_out");
	            break;
	        }
	        case 7:
	        {
	            animationId = isIn ? getResourceId("push_right_in") : getResourceId("push_right_out");
	            break;
	        }
	        case 8:
	        {
	            animationId = isIn ? getResourceId("push_down_in") : getResourceId("push_down_out");
	            break;
	        }
	        case 9:
	        {
	            animationId = isIn ? getResourceId("push_up_in") : getResourceId("push_up_out");
	            break;
	        }
	        case 10:
	        {
	            animationId = isIn ? getResourceId("push_left_in") : getResourceId("hold");
	            break;
	        }
	        case 11:
	        {
	            animationId = isIn ? getResourceId("push_right_in") : getResourceId("hold");
	            break;
	        }
	        case 12:
	        {
	            animationId = isIn ? getResourceId("push_down_in") : getResourceId("hold");
	            break;
	        }
	        case 13:
	        {
	            animationId = isIn ? getResourceId("push_up_in") : getResourceId("hold");
	            break;
	        }
	        case 14:
	        {
	            animationId = isIn ? getResourceId("slide_left_in") : getResourceId("slide_left_out");
	            break;
	        }
	        case 15:
	        {
	            animationId = isIn ? getResourceId("slide_right_in") : getResourceId("slide_right_out");
	            break;
	        }
	        case 16:
	        {
	            animationId = isIn ? getResourceId("slide_down_in") : getResourceId("slide_down_out");
	            break;
	        }
	        case 17:
	        {
	            animationId = isIn ? getResourceId("slide_up_in") : getResourceId("slide_up_out");
	            break;
	        }
	        default:
	        {
	        	animationId = getResourceId("hold");
	            break;
	        }
        }
    
        return animationId;
    }

    /**
     * As with Resources.getIdentifier, the result is 0 when the package has no anim resource of
     * that name.
     */
    private static int getResourceId(final String name) {
    	if(s_animationMap == null) {
    		s_animationMap = new HashMap<String, Integer>();
    	}
    	Integer animationId = s_animationMap.get(name);
    	if(animationId == null) {
    		animationId = AndroidClient.getInstance().getResources().getIdentifier(name, "anim", AndroidClient.getInstance().getPackageName());
    		s_animationMap.put(name, animationId);
    	}
    	return animationId;
    }
}
