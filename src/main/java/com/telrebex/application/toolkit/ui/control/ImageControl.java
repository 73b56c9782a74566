package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.bl.images.ImageReference;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.model.DataModel;
import com.telrebex.application.toolkit.ui.model.ImageDataModel;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.application.toolkit.ui.platform.IImageControl;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * The class ImageControl implements image controls. Example of usage:
 * 
 * <p>
 * <pre>
 * ImageControl image =
 *     new ImageControl(application,"id");
 * image.setImage(application.createImageFromResource(
 *     "/resources/test/res/stop.png"));
 * </pre>
 * </p>
 * 
 */
public class ImageControl extends HeavyweightControl {
	/**
	 * Constant indicating that an image should be displayed at its default size
	 * provided by the image itself.
	 */
	public static final int MODE_NORMAL = 0;

	/**
	 * Constant indicating that an image is stretched to fit the available area.
	 */
	public static final int MODE_STRETCH = 1;

	/**
	 * Constant indicating that an image is scaled to fill the available area.
	 */
	public static final int MODE_SCALE_TO_FILL = 2;

	/**
	 * Constant indicating that an image is scaled to fit the available area.
	 */
	public static final int MODE_SCALE_TO_FIT = 3;

	/**
	 * Constant indicating that an image will be put in the center.
	 */
	public static final int MODE_CENTER = 4;

	/**
	 * Null unless the last data model set was an ImageDataModel. Every sync method below does
	 * nothing while it is null.
	 */
	private ImageDataModel m_model;

	/**
	 * Class constructor.
	 * 
	 * @param application The application object.
	 * @param name The name of the control.
	 */
	public ImageControl(UIApplication application, String name) {
		super(application, name);

		m_widget = UIPlatform.getControlFactory().createImageControl(this);
	}

	/** Implement base class method. */
	@Override
	public void setDataModel(DataModel model) throws DataSourceException {
		// Any other model type, including null, clears m_model, so the image stops syncing. The
		// base class still receives the model.
		if (model instanceof ImageDataModel) {
			m_model = (ImageDataModel) model;
		} else {
			m_model = null;
		}

		// m_model is updated first, so anything the base call triggers already works with the new
		// model.
		super.setDataModel(model);
	}

	/** Implement base class method. */
	@Override
	protected void setModelValueFromControl(int id) {
		if (m_model != null) {
			m_model.setImage(getImage());
		}
	}

	/** Implement base class method. */
	@Override
	protected void setValueFromDataModel() {
		// Base state is restored before the image, so the image taken from the model is applied
		// last.
		super.setValueFromDataModel();

		if (m_model != null) {
			setImage(m_model.getImage());
		}
	}

	/**
	 * Return the image associated with the image control.
	 * 
	 * @return The image object.
	 */
	public IImage getImage() {
		// Returns null rather than failing while there is no platform widget.
		if (m_widget != null) {
			return getImageControl().getImage();
		} else {
			return null;
		}
	}

	/**
	 * Set the image for the image control.
	 * 
	 * @param image The image object.
	 */
	public void setImage(IImage image) {
		if (m_widget != null) {
			getImageControl().setImage(image);
		}
	}

	/**
	 * Set the image for the image control.
	 * 
	 * @param resourceName Name of the image resource.
	 */
	public void setImage(String resourceName) {
		if (m_widget != null) {
			// The resource is loaded only when a widget exists to show it.
			getImageControl()
					.setImage(getApplication().createImageFromResource(
							resourceName));
		}
	}

	/**
	 * This method is used to set the application image object on the image
	 * control for display.
	 * 
	 * @param imageReference The image reference.
	 */
	public void setImage(ImageReference imageReference) {
		// imageReference must not be null; there is no guard here.
		setImage(imageReference.getImage());
	}

	/**
	 * Method to return the platform image control.
	 * 
	 * @return An image control.
	 */
	private IImageControl getImageControl() {
		return (IImageControl) m_widget;
	}

	/**
	 * Set the image drawing mode. MODE_STRETCH is passed on as
	 * MODE_SCALE_TO_FILL.
	 * 
	 * @param drawMode The drawing mode: MODE_NORMAL, MODE_SCALE_TO_FILL,
	 *            MODE_SCALE_TO_FIT, MODE_STRETCH or MODE_CENTER.
	 */
	public void setImageDrawMode(int drawMode) {
		// MODE_STRETCH (1) becomes MODE_SCALE_TO_FILL (2), so this method never hands MODE_STRETCH
		// to the widget.
		if (drawMode == MODE_STRETCH) {
			drawMode = MODE_SCALE_TO_FILL;
		}
		getImageControl().setImageDrawMode(drawMode);
	}

	/**
	 * Get the image drawing mode.
	 * 
	 * @return The drawing mode (integer).
	 */
	public int getImageDrawMode() {
		return getImageControl().getImageDrawMode();
	}

	/**
	 * Method to return the content height.
	 */
	public int getContentHeight() {
		// Unlike getImage, this method and the ones below do not check for a missing widget.
		return getImageControl().getContentHeight();
	}

	/**
	 * Method to return the content width.
	 */
	public int getContentWidth() {
		return getImageControl().getContentWidth();
	}

	/**
	 * Set preferred size of the content of the control.
	 * 
	 * @param width Width of the content.
	 * @param height Height of the content.
	 */
	public void setContentPreferredSize(int width, int height) {
		getImageControl().setContentPreferredSize(width, height);
	}
}
