/*
 * Lays out button views on a horizontal ring drawn in 3D, and lets the user turn it by drag, fling
 * or tap so it acts as a radio group. Each child stores an angle, where 0 is the front slot.
 * onLayout spreads the angles evenly from the selected index, calculate3DPosition turns each angle
 * into X, Y and Z, and getChildStaticTransformation applies them through one shared Camera while
 * getChildDrawingOrder orders the drawing. Touches pass through the GestureDetector to the
 * listener methods here: drags shift every angle directly, while flings and taps drive
 * FlingRunnable, which posts itself each frame and finally snaps the nearest child to the front
 * through scrollIntoSlots. A child resting at angle 0 becomes the selected index, and tapping that
 * child reports it to the selection listener.
 */
package com.telrebex.android.core.ui.views;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;

import com.telrebex.android.core.ui.DrawableImpl;
import com.telrebex.android.core.ui.backgrounds.BackgroundImpl;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.control.ButtonElement;
import com.telrebex.common.toolkit.platform.Platform;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CarouselView extends ViewGroup implements IRadioGroupView, GestureDetector.OnGestureListener {

   /**
    * Index of the child hit by the last touch-down, or -1 when none was hit; each fling frame also
    * overwrites it with 0 or the last index.
    */
   private int m_downTouchPosition;
   
   private FlingRunnable m_flingRunnable = new FlingRunnable();
   
   /**
    * Shared by drawing and hit testing; each use brackets its changes with save and restore so no
    * translation leaks into the next child.
    */
   private Camera m_camera = new Camera();
   private int m_maxChildHeight;
   private int m_maxChildWidth;
   private GestureDetector m_gestureDetector;
   /**
    * Stays -1 until the first button is added, and addButton then selects that button.
    */
   private int m_selectedIndex = -1;
   private RadioGroupSelectionListener m_listener;
   private DrawableImpl m_drawable;
   /**
    * Cleared at the start of each fling frame, and a frame reposts itself only while it is still
    * false.
    */
   private boolean m_shouldStopFling;
   
   public CarouselView(Context context, DrawableImpl drawable) {
      super(context);
      m_drawable = drawable;
      this.m_gestureDetector = new GestureDetector(this);
      setStaticTransformationsEnabled(true);
      enableChildDrawingOrder();
   }
   
   /**
    * Turns on custom child drawing order by reflection. When getDeclaredMethod finds the ViewGroup
    * setter it is called; otherwise the bit is ORed into the private group flags field. A failure
    * in either path is only printed, which leaves the default order.
    */
   private void enableChildDrawingOrder() {
      
      Method method = null;
      
      try {
         Class<?> cls = ViewGroup.class;
         method = cls.getDeclaredMethod("setChildrenDrawingOrderEnabled", boolean.class);
      }
      catch (NoSuchMethodException e1) {
         // fall back to setting the group flag directly
      }
      
      if (method == null) {
         try {
            Field field = ViewGroup.class.getDeclaredField("mGroupFlags");
            field.setAccessible(true);
            field.setInt(this, field.getInt(this) | 0x400 ); // FLAG_USE_CHILD_DRAWING_ORDER;
         }
         catch (Throwable t) {
            Platform.printStackTrace(t, true);
         }
      }
      
      if (method != null) {
         try {
            method.setAccessible(true);
            method.invoke(this, new Boolean(true));
         }
         catch (Throwable t) {
            Platform.printStackTrace(t, true);
         }
      }
   }

   /**
    * Called by the framework once per drawing slot, with currentIndex counting up from 0. Each
    * call sorts all children by CarouselButtonView's natural order and hands out the first one not
    * yet marked drawn, so successive calls yield the sorted order without repeats. Because the
    * last child drawn is on top, the child that sorts last is drawn over the rest.
    */
   @Override
   protected int getChildDrawingOrder(int childCount, int currentIndex) {
      ArrayList<CarouselButtonView> buttons = new ArrayList<CarouselButtonView>();
      for (int i = 0; i < childCount; i++) {
         CarouselButtonView buttonView = (CarouselButtonView) getChildAt(i);
         // The first slot of a pass clears the marks left by the previous pass; without this every
         // child would stay marked and later passes would fall through to 0.
         if (currentIndex == 0) { // reset
            buttonView.setDrawn(false);
         }
         buttons.add(buttonView);
      }
      Collections.sort(buttons);
      for (CarouselButtonView buttonView : buttons) {
         if (buttonView.wasDrawn() == false) {
            buttonView.setDrawn(true);
            return buttonView.getIndex();
         }
      }
      return 0;
   }
   
   @Override
   public boolean onTouchEvent(MotionEvent event) {
      // The detector sees the event first, so onDown, onScroll, onFling and onSingleTapUp run
      // before the lift or cancel handling below.
      final boolean handled = m_gestureDetector.onTouchEvent(event);
      final int action = event.getAction();
      if (action == MotionEvent.ACTION_UP) {
         // Helper method for lifted finger
         onUp();
      }
      else if (action == MotionEvent.ACTION_CANCEL) {
         onCancel();
      }
      return handled;
   }
   
   /**
    * Builds each child's drawing matrix from the X, Y and Z that calculate3DPosition stored on it.
    * preTranslate moves the child's centre to the origin and postTranslate moves it back, so the
    * camera acts about that centre. Returning true tells the framework to apply the result.
    */
   @Override
   protected boolean getChildStaticTransformation(View child, Transformation t) {
      t.clear();
      t.setTransformationType(Transformation.TYPE_MATRIX);
      float h = child.getWidth() / 2.0f;
      float v = child.getHeight() / 2.0f;
      m_camera.save();
      Matrix matrix = t.getMatrix();
      CarouselButtonView cview = (CarouselButtonView) child;
      m_camera.translate(cview.getX(), cview.getY(), cview.getZ());
      m_camera.getMatrix(matrix);
      matrix.preTranslate(-h, -v);
      matrix.postTranslate(h, v);
      m_camera.restore();
      return true;
   }
   
   /**
    * Sizes the view from the largest child: half the child count, rounded up, times the widest
    * width and the tallest height. With 5 children and a largest child of 100 by 40 the result is
    * 300 by 120; with 4 children it is 200 by 80; with none it is 0 by 0. The size is also passed
    * to the drawable as its preferred dimensions.
    */
   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      
      // Reset so that a child that has shrunk since the last pass no longer sets the size.
      m_maxChildWidth = 0;
      m_maxChildHeight = 0;
      
      int count = getChildCount();
      
      for (int i = 0; i < count; i++) {
         View child = getChildAt(i);
         measureChild(child, widthMeasureSpec, heightMeasureSpec);
         if (child.getMeasuredWidth() > m_maxChildWidth) {
            m_maxChildWidth = child.getMeasuredWidth();
         }
         if (child.getMeasuredHeight() > m_maxChildHeight) {
            m_maxChildHeight = child.getMeasuredHeight();
         }
      }
      
      setMeasuredDimension((count + 1) / 2 * m_maxChildWidth, (count + 1) / 2 * m_maxChildHeight);

      Dimension pref = new Dimension(getMeasuredWidth(), getMeasuredHeight());
      m_drawable.setPreferredDimensions(pref);
   }
   
   /**
    * Spreads the children evenly around the ring so the selected one sits at angle 0. With 4
    * children and index 1 selected, the step is 90 and children 0 to 3 get 270, 0, 90 and 180.
    * Every child is laid out centred horizontally at the top; its ring position is applied through
    * the static transformation.
    */
   @Override
   protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
      
      // from here on, right holds the width
      right = right - left;
      int count = getChildCount();
      float deltaAngle = 360f / count;
      // While m_selectedIndex is -1 this offset is negative, so child 0 starts one step in rather
      // than at 0.
      float currentAngle = m_selectedIndex * deltaAngle;
      for (int i = 0; i < count; i++) {
         float angle = i * deltaAngle - currentAngle;
         if (angle < 0.0f) {
            angle += 360f;
         }
         
         CarouselButtonView child = (CarouselButtonView) getChildAt(i);
         child.setAngle(angle);
         
         calculate3DPosition(child, right, angle);
         int hcenter = (right - child.getMeasuredWidth()) / 2;
         child.layout(hcenter, 0, hcenter + child.getMeasuredWidth(), child.getMeasuredHeight());
      }
      
      updateSelectedItem();
   }
   
   /**
    * Projects an angle onto the ring. X follows the sine and is negated, and Z grows from 0 at the
    * front to 1.75 diameters at the back. Y starts at minus half the view height and is pushed
    * down in proportion to Z through THETA. For a diameter of 400: angle 0 gives X 0, Z 0; angle
    * 90 gives X -200, Z 350; angle 180 gives X 0, Z 700.
    */
   private void calculate3DPosition(CarouselButtonView child, int diameter, float angle) {
      // Math.sin and Math.cos take radians, so the degree angle is scaled first.
      float angleunit = 0.017453292f * angle;
      float translationX = (float) (diameter / 2 * Math.sin(angleunit));
      float translationY = getHeight() / 2 * -1;
      float translationZ = (1.0f - (float) Math.cos(angleunit)) * ((diameter + diameter * 0.75f) / 2.0f);
      translationY += (float) (translationZ * Math.sin(THETA));
      translationX *= -1.0f;
      child.setX(translationX);
      child.setY(translationY);
      child.setZ(translationZ);
   }
   
   /**
    * Marks the selected child selected and every other child unselected; when the index has no
    * child, getChildAt returns null and no state changes.
    */
   private void updateSelectedItem() {
      View selectedView = getChildAt(m_selectedIndex);
      if (selectedView != null) {
         selectedView.setSelected(true);
         for (int i = 0; i < getChildCount(); i++) {
            if (i != m_selectedIndex) {
               getChildAt(i).setSelected(false);
            }
         }
      }
   }
   
   /**
    * Returns the index of the child whose transformed hit rectangle contains the point, or -1 if
    * none does. Children are tested in reverse of their natural order, so where rectangles
    * overlap, the child drawn on top wins. Each rectangle is mapped through the same camera
    * translation used for drawing, with the horizontal pivot taken from this view's width.
    */
   public int pointToPosition(int x, int y) {
      ArrayList<CarouselButtonView> buttons = new ArrayList<CarouselButtonView>();
      for (int i = 0; i < getChildCount(); i++) {
         buttons.add((CarouselButtonView) getChildAt(i));
      }
      Collections.sort(buttons);
      Collections.reverse(buttons);
      for (int idx = 0; idx < buttons.size(); idx++) {
         CarouselButtonView child = buttons.get(idx);
         float h = getWidth() / 2.0f;
         float v = child.getHeight() / 2.0f;
         m_camera.save();
         Matrix matrix = new Matrix();
         m_camera.translate(child.getX(), child.getY(), child.getZ());
         m_camera.getMatrix(matrix);
         matrix.preTranslate(-h, -v);
         matrix.postTranslate(h, v);
         Rect rect = new Rect();
         child.getHitRect(rect);
         RectF rectF = new RectF(rect.left, rect.top, rect.right, rect.bottom);
         RectF mapped = new RectF();
         matrix.mapRect(mapped, rectF);
         m_camera.restore();
         if (mapped.contains(x, y)) {
            return child.getIndex();
         }
      }
      return -1;
   }

   /**
    * Stops any running fling or snap without snapping, so a touch freezes the ring where it is,
    * and remembers the touched child for onSingleTapUp.
    */
   @Override
   public boolean onDown(MotionEvent e) {
       m_flingRunnable.stop(false);
       m_downTouchPosition = pointToPosition((int) e.getX(), (int) e.getY());
       return true;
   }

   @Override
   public void onShowPress(MotionEvent e) {
   }

   /**
    * A tap on the selected child reports it, a tap on any other child turns that child to the
    * front, and a tap that hit no child is not handled.
    */
   @Override
   public boolean onSingleTapUp(MotionEvent e) {
       boolean handled = false;
       if (m_downTouchPosition >= 0) {
          if (m_downTouchPosition == m_selectedIndex) {
             fireButtonSelected(m_selectedIndex);
          }
          else {
             scrollToChild(m_downTouchPosition);
          }
          handled = true;
       }
       return handled;
   }
   
   void onCancel() {
      onUp();
   }
   
   private void onFinishedMovement() {
       invalidate();
   }
   
   /**
    * Snaps only when no rotation is running; a running one ends in endFling, which does the
    * snapping itself.
    */
   void onUp() {
       if (m_flingRunnable.m_rotator.isFinished()) {
           scrollIntoSlots();
       }
   }

   /**
    * The parent is told not to intercept, so it cannot take over the drag. The pixel distance is
    * used directly as degrees, so a 20-pixel drag turns the ring by 20 degrees.
    */
   @Override
   public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
       getParent().requestDisallowInterceptTouchEvent(true);
       trackMotionScroll((int) distanceX);
       return true;
   }
   
   @Override
   public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
       m_flingRunnable.startUsingVelocity((int) velocityX);
       return true;
   }

   @Override
   public void onLongPress(MotionEvent e) {
   }
    
   /**
    * Tilt that calculate3DPosition passes straight to Math.sin to lower children as they move
    * back.
    */
   private static final float THETA = 0.41887903f;
   /**
    * Milliseconds per ring step; scrollToChild multiplies it by the number of steps covered.
    */
   private static final int UNIT_ANIMATION_DURATION = 250;  
   
   /**
    * Adds deltaX to every child's angle, wraps the result into 0 to 360 and recomputes the 3D
    * position, so 350 plus 20 becomes 10. The current view width is the diameter here, and the
    * selected index does not change.
    */
   void trackMotionScroll(float deltaX){ 
       if (getChildCount() != 0) {
           for (int i = 0; i < getChildCount(); i++) {
               CarouselButtonView child = (CarouselButtonView) getChildAt(i);
               float angle = child.getAngle() + deltaX;
               while (angle > 360) {
                  angle -= 360;
               }
               while (angle < 0) {
                  angle += 360;
               }   
               child.setAngle(angle);
               calculate3DPosition(child, getWidth(), angle);
           }
           invalidate();
       }
   }
   
   /**
    * Finds the child closest to the front, then either turns it there or selects it if it is
    * already at 0. Closeness folds angles above 180, so 350 counts as 10 and beats 20.
    */
   private void scrollIntoSlots() {
      if (getChildCount() != 0) {
         ArrayList<CarouselButtonView> buttons = new ArrayList<CarouselButtonView>();
         for (int i = 0; i < getChildCount(); i++) {
            buttons.add((CarouselButtonView) getChildAt(i));
         }
         // order by distance from the front position
         Collections.sort(buttons, new Comparator<CarouselButtonView>(){
            @Override
            public int compare(CarouselButtonView button0, CarouselButtonView button1) {
               int angle0 = (int)button0.getAngle();
               if (angle0 > 180) angle0 = 360 - angle0;
               int angle1 = (int)button1.getAngle();
               if (angle1 > 180) angle1 = 360 - angle1;
               return angle0 - angle1;
            }
         });
         // Angles above 180 become negative so the ring turns the short way: 350 becomes -10, and
         // the distance passed on is 10.
         float angle = buttons.get(0).getAngle();
         if (angle > 180) {
           angle = -(360 - angle);
         }
         
         // A snap ends in endFling, which calls this method again, so the selection happens on a
         // later pass once a child rests at exactly 0.
         if (angle != 0) {
            m_flingRunnable.startUsingDistance(-angle, UNIT_ANIMATION_DURATION);
         }
         else {
            setSelectedIndex(buttons.get(0).getIndex());
            this.onFinishedMovement();
         }
      }
   }
   

   /**
    * Turns the touched child to the front the shorter way, taking one time unit per ring step
    * covered. With 4 children, a child at 270 turns by 90 and a child at 90 turns by -90; each
    * covers one 90-degree step and takes 250 ms. A child at 45 rounds down to a duration of 0, and
    * a child already at 0 is left alone.
    */
   void scrollToChild(final int downTouchPosition) {
       CarouselButtonView child = (CarouselButtonView) getChildAt(downTouchPosition);
       float angle = child.getAngle();
       if (angle != 0) {
           if (angle > 180) {
               angle = 360 - angle;
           } else {
               angle = -angle;
           }
           int offset = (int) (Math.abs(angle / (360f / getChildCount())));
           int duration = offset * UNIT_ANIMATION_DURATION;
           
           m_flingRunnable.startUsingDistance(angle, duration);
       }
   }

   /**
    * Drives animated rotation: a Rotator supplies an angle each frame, run turns the change since
    * the last frame into a trackMotionScroll call, and the frame reposts itself while the Rotator
    * reports more.
    */
   private class FlingRunnable implements Runnable {
      private Rotator m_rotator;
      private float m_lastFlingAngle;
      
      public FlingRunnable() {
         m_rotator = new Rotator(getContext());
      }
      
      private void startCommon() {
         // remove any pending animations
         removeCallbacks(this);
      }

      /**
       * Starts a fling from the drag velocity. A positive velocity starts at 0 within 0 to 360
       * minus one step; a negative velocity starts at 360 within one step to 360. With 4 children
       * those ranges are 0 to 270 and 90 to 360. A zero velocity or an empty ring does nothing.
       */
      public void startUsingVelocity(float initialVelocity) {
         if (initialVelocity == 0) {
            return;
         }
         
         int itemCount = getChildCount();
         if (itemCount == 0) {
            return;
         }
         
         startCommon();
         m_lastFlingAngle = initialVelocity > 0 ? 0 : 360;
         
         float delta = 360f / itemCount;
         float maxAngle = initialVelocity > 0 ? 360.0f - delta : 360;
         float minAngle = initialVelocity > 0 ? 0 : delta;
         
         m_rotator.fling(m_lastFlingAngle, initialVelocity, minAngle, maxAngle);
         post(this);
      }

      /**
       * Asks the Rotator to go from 0 to minus the distance; because run subtracts each new angle
       * from the previous one, the steps passed to trackMotionScroll have the same sign as
       * distance. A distance of 0 does nothing.
       */
      public void startUsingDistance(float distance, int duration) {
         if (distance != 0) {
            startCommon();
            m_lastFlingAngle = 0;
            synchronized(this) {
               m_rotator.startRotate(0, -distance, duration);
            }
            
            post(this);
         }
      }
      
      /**
       * Removes any posted frame before finishing, so no frame runs after stop.
       */
      public void stop(boolean scrollIntoSlots) {
          removeCallbacks(this);
          endFling(scrollIntoSlots);
      }

      private void endFling(boolean scrollIntoSlots) {
          synchronized(this){
               m_rotator.forceFinished(true);
           }
           
           if (scrollIntoSlots) {
               CarouselView.this.scrollIntoSlots();
            }
      }

      /**
       * Runs one frame. An empty ring ends the fling at once. Otherwise the frame reads the
       * Rotator, clamps the step to the inner width minus one, applies it, and reposts while more
       * remains; the final frame ends with a snap into the nearest slot.
       */
      @Override
      public void run() {
       if (getChildCount() == 0) {
           endFling(true);
           return;
       }
       m_shouldStopFling = false;
       boolean more;
       float curDisc;
       synchronized(this){
           more = m_rotator.computeAngleOffset();
           curDisc = m_rotator.getCurrentAngle();
       }
       
       float disc = m_lastFlingAngle - curDisc;
       float distance;
       
       // The direction of the step sets m_downTouchPosition to the first or last child,
       // overwriting the value from onDown.
       if (disc > 0) {
           // Going towards the right. Use first view as the reference.
           m_downTouchPosition = 0;
           distance = Math.min(getWidth() - getPaddingLeft() - getPaddingRight() - 1, disc);
       } else {
           // Going towards the left. Use last view as the reference.
           int lastIndex = getChildCount() -1;
           m_downTouchPosition = lastIndex;
           distance = Math.max(-(getWidth() - getPaddingRight() - getPaddingLeft() - 1), disc);
       }
       
       trackMotionScroll(distance);
       if (more && !m_shouldStopFling) {
           m_lastFlingAngle = curDisc;
           post(this);
       } else {
           endFling(true);
       }
    
    }
   }
   
   /**
    * Reports only when a listener is set, passing the index and that child's ButtonElement.
    */
   private void fireButtonSelected(int index) {
      if (m_listener != null) {
         CarouselButtonView buttonView = getCarouselButtonView(index);
         m_listener.onButtonSelected(index, buttonView.getButtonElement());
      }
   }

   private CarouselButtonView getCarouselButtonView(int index) {
      return (CarouselButtonView) getChildAt(index);
   }

   // IRadioGroupView
   @Override
   public void setSelectedIndex(int index) {
      m_selectedIndex = index;
      
      updateSelectedItem();
   }

   @Override
   public void setSelectionListener(RadioGroupSelectionListener listener) {
      m_listener = listener;
   }

   @Override
   public void setButtonSpacing(int length) {
      // not used
   }
   
   /**
    * Each new button becomes the last child, and its position serves as both view id and index;
    * the first button added is also selected, because the index starts at -1.
    */
   @Override
   public int addButton(ButtonElement button) {
      CarouselButtonView view = new CarouselButtonView(this.getContext(), button);
      view.setFocusable(false);
      addView(view);
      int index = getChildCount() - 1;
      view.setId(index);
      view.setIndex(index);
      if (m_selectedIndex == -1) {
         setSelectedIndex(index);
      }
      return index;
   }
   
   @Override
   public void setButtonVisibile(int index, boolean visible) {
      getCarouselButtonView(index).setVisibility(visible ? View.VISIBLE : View.GONE);
   }

   @Override
   public boolean isButtonVisible(int index) {
      return getCarouselButtonView(index).getVisibility() == View.VISIBLE;
   }

   @Override
   public void setButtonEnabled(int index, boolean enabled) {
      getCarouselButtonView(index).setEnabled(enabled);
   }

   @Override
   public boolean isButtonEnabled(int index) {
      return getCarouselButtonView(index).isEnabled();
   }

   @Override
   public void setFocusedIndex(int index) {
      getCarouselButtonView(index).requestFocus();
   }

   @Override
   public void setBackground(Background background) {
      // The background must be a BackgroundImpl, or the cast throws ClassCastException.
      BackgroundImpl bkgd = (BackgroundImpl) background;
      setBackgroundDrawable(bkgd.getDrawable());
   }

   @Override
   public int getButtonCount() {
      return getChildCount();
   }

}
