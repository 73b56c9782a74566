/*
 * Shows a WaitCursor as an Android dialog. The constructor picks the theme and window flags from
 * the cursor, then installs a WaitCursorView: a horizontal row holding an indeterminate progress
 * bar and, when the cursor has text, a styled label. The view's onMeasure then replaces the
 * measured size according to the cursor's width and height types, and the window is placed by the
 * cursor's alignment.
 */
package com.telrebex.android.core.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telrebex.android.core.ui.backgrounds.BackgroundImpl;
import com.telrebex.application.toolkit.bl.images.AnimatedImageList;
import com.telrebex.application.toolkit.ui.ApplicationFont;
import com.telrebex.application.toolkit.ui.TextShadow;
import com.telrebex.application.toolkit.ui.WaitCursor;

public class WaitCursorDialog extends Dialog
{
	WaitCursor m_waitCursor;

	public WaitCursorDialog(Context context, WaitCursor cursor)
	{
		// A cursor with its own background gets a translucent, title-less theme so that background
		// shows; otherwise the standard dialog theme frames it.
		super(context, cursor.getBackground() != null ? android.R.style.Theme_Translucent_NoTitleBar : android.R.style.Theme_Dialog);
		m_waitCursor = cursor;
		Window window = getWindow();
		// A blocking cursor dims the content behind with a dim amount of 0.3; a non-blocking one
		// lets touches outside the dialog reach the windows behind and takes no key focus.
		if(m_waitCursor.isBlocking())
		{
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.dimAmount = 0.3f;
			window.setAttributes(lp);
			window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
		else
		{
			window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
			window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		}
		setContentView(new WaitCursorView(context));
		window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		window.setGravity(AlignmentUtils.getGravityForAlignment(m_waitCursor.getHorizontalAlignment(), m_waitCursor.getVerticalAlignment()));
		// The back key cannot dismiss the dialog, so it stays until closed by code.
		setCancelable(false);
	}

	private class WaitCursorView extends LinearLayout
	{
		public WaitCursorView(Context context)
		{
			super(context);
			setOrientation(HORIZONTAL);
			setGravity(Gravity.CENTER);
			// Padding values are raw pixels, not density-scaled.
			setPadding(8, 10, 8, 10);

			ProgressBar progressBar = new ProgressBar(getContext());
			progressBar.setIndeterminate(true);
			addView(progressBar);

			if(m_waitCursor.getBackground() != null)
			{
				setBackgroundDrawable(((BackgroundImpl)m_waitCursor.getBackground()).getDrawable());
			}

			AnimatedImageList animatedImageList = m_waitCursor.getImageList();
			if(animatedImageList != null && animatedImageList.size() > 0)
			{
				AnimationDrawable indeterminateDrawable = new AnimationDrawable();
				// Each frame gets an equal share of the total duration in milliseconds, rounded
				// down: a duration of 1000 over 3 images gives 333 per frame.
				int duration = (int)animatedImageList.getDuration() / animatedImageList.size();
				for(int i=0; i < animatedImageList.size(); i++)
				{
					Drawable drawable = new BitmapDrawable(getContext().getResources(), ((ImageImpl)animatedImageList.getImage(i)).getImage());
					indeterminateDrawable.addFrame(drawable, duration);
				}
				// These frames replace the progress bar's default spinner.
				progressBar.setIndeterminateDrawable(indeterminateDrawable);
			}

			if(m_waitCursor.getText() != null)
			{
				TextView textView = new TextView(getContext());
				LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				textParams.setMargins(12, 0, 0, 0);
				addView(textView, textParams);
				textView.setText(m_waitCursor.getText());
				ApplicationFont font = m_waitCursor.getFont();
				if(font != null)
				{
					textView.setTypeface(FontProvider.getTypeFaceForFont(font), FontProvider.getStyleForFont(font));
					// Underline and strike-through are each set or cleared explicitly from the
					// font rather than left as they were; the size below is applied in scaled
					// pixels.
					int paintFlags = textView.getPaintFlags();
					paintFlags = font.isUnderlined() ?
							paintFlags | Paint.UNDERLINE_TEXT_FLAG: paintFlags & ~Paint.UNDERLINE_TEXT_FLAG;
					paintFlags = font.isStrikeThrough() ?
							paintFlags | Paint.STRIKE_THRU_TEXT_FLAG: paintFlags & ~Paint.STRIKE_THRU_TEXT_FLAG;
					textView.setPaintFlags(paintFlags);
					textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,font.getSize());
				}
				if(m_waitCursor.getForeColor() != null)
				{
					textView.setTextColor(m_waitCursor.getForeColor().getValue());
				}
				TextShadow textShadow = m_waitCursor.getTextShadow();
				if(textShadow != null)
				{
					// The shadow uses a fixed blur radius of 1 with the cursor's offsets and
					// color.
					textView.setShadowLayer(1.0f, textShadow.getShadowXOffset(), textShadow.getShadowYOffset(), textShadow.getShadowColor().getValue());
				}
			}
		}

		@Override
		public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
		{
			// Measuring children first supplies the content size used by type 0.
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			// Any size type other than 0, 1 or 2 leaves that dimension at 0. Example: type 2 with
			// a width of 50 on a 480-pixel display gives 480 * 50 / 100 = 240.
			int width = 0, height = 0;
			// size types: 0 = content, 1 = pixels, 2 = percentage of the display
			switch(m_waitCursor.getWidthType())
			{
				case 0:
					width = getMeasuredWidth();
					break;
				case 1:
					width = m_waitCursor.getWidth();
					break;
				case 2:
					width = (Display.getWidth() * m_waitCursor.getWidth()) / 100;
					break;
			}
			switch(m_waitCursor.getHeightType())
			{
				case 0:
					height = getMeasuredHeight();
					break;
				case 1:
					height = m_waitCursor.getHeight();
					break;
				case 2:
					height = (Display.getHeight() * m_waitCursor.getHeight()) / 100;
					break;
			}
			setMeasuredDimension(width, height);
		}
	}
}
