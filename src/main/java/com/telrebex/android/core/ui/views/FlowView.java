/*
 * Shows the buttons as images in a Gallery and tilts each image in 3D by its distance from the
 * centre, so the view acts as a radio group. FlowAdapter holds the ButtonElements and builds an
 * ImageView for each one. getChildStaticTransformation picks an angle from the child's offset to
 * m_centerX, and applyChildTransformation turns that angle into a Y rotation and a depth through
 * one shared Camera. Clicking the item that is already selected reports it to the selection
 * listener.
 */
package com.telrebex.android.core.ui.views;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.telrebex.android.core.ui.DrawableImpl;
import com.telrebex.android.core.ui.backgrounds.BackgroundImpl;
import com.telrebex.android.core.ui.drawables.ButtonElementDrawable;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.control.ButtonElement;

import java.util.ArrayList;

public class FlowView extends Gallery implements IRadioGroupView, AdapterView.OnItemClickListener {

   private static final int MAX_ANGLE = 60;
   private static final int MAX_ZOOM = -120;
   private static final int ANIMATION_DURATION = 750;
   
   private FlowAdapter m_adapter;
   private Camera m_camera = new Camera();
   private int m_centerX;
   private RadioGroupSelectionListener m_listener;
   private DrawableImpl m_drawable;
   
   public FlowView(Context context, DrawableImpl drawable) {
      super(context);
      m_drawable = drawable;
      m_adapter = new FlowAdapter();
      setAdapter(m_adapter);
      setStaticTransformationsEnabled(true);
      setAnimationDuration(ANIMATION_DURATION);
      setOnItemClickListener(this);
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      Dimension pref = new Dimension(getMeasuredWidth(), getMeasuredHeight());
      m_drawable.setPreferredDimensions(pref);
   }

   /**
    * Works out each child's Y rotation from its offset to the centre, measured in child widths,
    * times MAX_ANGLE and capped at plus or minus MAX_ANGLE. A child 50 pixels left of centre with
    * width 100 gets 30 degrees; one 150 pixels left gets 90, capped to 60; a centred child gets 0.
    */
   @Override
   protected boolean getChildStaticTransformation(View child, Transformation t) {
      final int childCenter = child.getLeft() + child.getWidth() / 2;
      final int childWidth = child.getWidth();
      float rotationAngle;
      t.clear();
      t.setTransformationType(Transformation.TYPE_MATRIX);
      
      if (childCenter == m_centerX) {
         applyChildTransformation((ImageView) child, t, 0);
      } else {
         int angle;
         // offset from the center, in child widths
         rotationAngle = ((float) m_centerX - (float) childCenter) / (float) childWidth;
         angle = (int) (rotationAngle * MAX_ANGLE);
         if (angle > 0 && angle > MAX_ANGLE) {
            angle = MAX_ANGLE;
         }
         else if (angle < 0 && angle < -MAX_ANGLE) { 
            angle = -MAX_ANGLE;
         }
         applyChildTransformation((ImageView) child, t, angle);
      }
      return true;
   }
   
   
   /**
    * Moves the camera back by 100, then, for angles below MAX_ANGLE, forward again by MAX_ZOOM
    * plus 1.5 per degree. A centred image ends at depth -20, one at 30 degrees at 25, and one at
    * 60 or more at 100. The rotation is applied about the image centre taken from its layout
    * params.
    */
   private void applyChildTransformation(ImageView imageView, Transformation t, int rotationAngle) {
      m_camera.save();
      final Matrix imageMatrix = t.getMatrix();
      final int imageHeight = imageView.getLayoutParams().height;
      final int imageWidth = imageView.getLayoutParams().width;
      final int rotation = Math.abs(rotationAngle);
      m_camera.translate(0.0f, 0.0f, 100.0f);
      
      // As the angle of the view gets less, zoom in
      if (rotation < MAX_ANGLE) {
         float zoomAmount = (float) (MAX_ZOOM + rotation * 1.5);
         m_camera.translate(0.0f, 0.0f, zoomAmount);
      }
      
      m_camera.rotateY(rotationAngle);
      m_camera.getMatrix(imageMatrix);
      imageMatrix.preTranslate(-(imageWidth / 2), -(imageHeight / 2));
      imageMatrix.postTranslate((imageWidth / 2), (imageHeight / 2));
      m_camera.restore();
   }
   
   /**
    * Centre of the area inside the padding: with a width of 300 and 10 of padding on each side it
    * is 140 plus 10, or 150.
    */
   @Override
   protected void onSizeChanged(int w, int h, int oldw, int oldh) {
      m_centerX = (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
      super.onSizeChanged(w, h, oldw, oldh);
   }

   @Override
   public void setSelectionListener(RadioGroupSelectionListener listener) {
      m_listener = listener;
   }

   @Override
   public void setButtonSpacing(int length) {
      setSpacing(length);
   }

   /**
    * Returns the new item's position in the adapter.
    */
   @Override
   public int addButton(ButtonElement button) {
      return m_adapter.addItem(button);
   }

   /**
    * Visibility, enabled state and focus are not supported here: the setters do nothing and the
    * getters always report true.
    */
   @Override
   public void setButtonVisibile(int index, boolean visibile) {
   }

   @Override
   public boolean isButtonVisible(int index) {
      return true;
   }

   @Override
   public void setButtonEnabled(int index, boolean enabled) {
   }

   @Override
   public boolean isButtonEnabled(int index) {
      return true;
   }

   @Override
   public void setFocusedIndex(int index) {
   }

   @Override
   public void setBackground(Background background) {
      BackgroundImpl bkgd = (BackgroundImpl) background;
      setBackgroundDrawable(bkgd.getDrawable());
   }

   @Override
   public int getButtonCount() {
      return m_adapter.getCount();
   }
   
   /**
    * Out-of-range indexes are ignored; valid ones are selected with animation.
    */
   @Override
   public void setSelectedIndex(int index) {
      if (index >= 0 && index < m_adapter.getCount()) {
         setSelection(index, true);
      }
   }

   private class FlowAdapter extends BaseAdapter {

      private ArrayList<ButtonElement> m_buttons = new ArrayList<ButtonElement>();
      @Override
      public int getCount() {
         return m_buttons.size();
      }

      /**
       * Appends the button and notifies observers so the Gallery rebuilds its items.
       */
      public int addItem(ButtonElement button) {
         m_buttons.add(button);
         // Update the data set
         notifyDataSetChanged();
         // Returns the new item's position.
         return m_buttons.size() - 1;
      }
      
      @Override
      public Object getItem(int position) {
         return m_buttons.get(position);
      }

      /**
       * Every item reports id 0.
       */
      @Override
      public long getItemId(int position) {
         return 0;
      }

      /**
       * Reuses convertView when given, but always builds a fresh ButtonElementDrawable and sets
       * the layout params to its intrinsic size; applyChildTransformation reads those params for
       * the rotation centre.
       */
      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
         ImageView image;
         if (convertView == null) {
            image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
         }
         else {
            image = (ImageView) convertView;
         }
         ButtonElementDrawable drawable = new ButtonElementDrawable(m_buttons.get(position));
         image.setLayoutParams(new Gallery.LayoutParams(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
         image.setImageDrawable(drawable);
         return image;
      }
      
   }

   /**
    * Only a click on the already selected item reaches the listener, and only when a listener is
    * set.
    */
   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      int index = getSelectedItemPosition();
      if (position == index && m_listener != null) {
         ButtonElement button = (ButtonElement) m_adapter.getItem(position);
         m_listener.onButtonSelected(index, button);
      }
      
   }

}
