/*
 * Wraps a platform bookshelf widget made by the control factory and forwards shelf, stamp,
 * alignment and thumbnail settings to it. A BookshelfDataModel bound through setDataModel is
 * listened to, and it supplies the item count and the first pass of each item's info. The widget
 * calls back through the BookshelfControlActionCallback methods, which pass item info, item
 * selections and action selections on to each registered BookshelfControlActionListener. Binding a
 * model reloads the widget, and destroy unbinds the model before the base teardown.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Border;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.component.BookshelfItemInfo;
import com.telrebex.application.toolkit.ui.model.BookshelfDataModel;
import com.telrebex.application.toolkit.ui.model.DataModel;
import com.telrebex.application.toolkit.ui.platform.IBookshelfControl;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.application.toolkit.ui.widgets.Stamp;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public class BookshelfControl extends ControlWithGrid implements BookshelfControlActionCallback {

	/**
	 * The bound model, or null; setDataModel keeps it in step with m_dataModel.
	 */
	BookshelfDataModel m_model;

	public BookshelfControl(UIApplication application, String id) {
		super(application, id);
        // The widget is created with this control as its callback, so it can ask for getItemCount
        // and fillItemInfo.
        m_widget = UIPlatform.getControlFactory().createBookshelfControl(this);
	}

	private IBookshelfControl getBookshelfControl() {
		return (IBookshelfControl)m_widget;
	}
	
	public void setNumberOfItemsPerShelf(int count) {
		getBookshelfControl().setNumberOfItemsPerShelf(count);
	}
	
	public void setShelfHeight(int height, int selectedHeight) {
		getBookshelfControl().setShelfHeight(height, selectedHeight);
	}
	
	public void setItemHorizontalSpacing(int spacing) {
		getBookshelfControl().setItemHorizontalSpacing(spacing);
	}
	
	/**
	 * The four values are wrapped in a Border in top, left, bottom, right order.
	 */
	public void setShelfInsets(int top, int left, int bottom, int right) {
		Border border = new Border(top, left, bottom, right);
		getBookshelfControl().setShelfInsets(border);
	}

	public void setShelfBackground(Background background) {
		getBookshelfControl().setShelfBackground(background);
	}

	public void setDocumentItemStamp(Stamp stamp) {
		getBookshelfControl().setDocumentItemStamp(stamp);
	}

	public void setPictureItemStamp(Stamp stamp) {
		getBookshelfControl().setPictureItemStamp(stamp);
	}
	
	public void setVideoItemStamp(Stamp stamp) {
		getBookshelfControl().setVideoItemStamp(stamp);
	}
	
	public void setDefaultThumbnail(IImage thumbnail) {
		getBookshelfControl().setDefaultThumbnail(thumbnail);
	}
	
	public void setTitleStamp(Stamp stamp) {
		getBookshelfControl().setTitleStamp(stamp);
	}
	
	public void setTitleStampHorizontalAlignment(int alignment) {
		getBookshelfControl().setTitleStampHorizontalAlignment(alignment);
	}
	
	public void setTitleStampVerticalAlignment(int alignment) {
		getBookshelfControl().setTitleStampVerticalAlignment(alignment);
	}
	
	public void setTitleStampInsets(int top, int left, int bottom, int right) {
		Border border = new Border(top, left, bottom, right);
		getBookshelfControl().setTitleStampInsets(border);
	}
	
	public void setActionStamp(Stamp stamp) {
		getBookshelfControl().setActionStamp(stamp);
	}
	
	public void setActionStampHorizontalAlignment(int alignment) {
		getBookshelfControl().setActionStampHorizontalAlignment(alignment);
	}
	
	public void setActionStampVerticalAlignment(int alignment) {
		getBookshelfControl().setActionStampVerticalAlignment(alignment);
	}
	
	public void setActionStampInsets(int top, int left, int bottom, int right) {
		Border border = new Border(top, left, bottom, right);
		getBookshelfControl().setActionStampInsets(border);
	}
	
	/**
	 * setFromDataModel calls this after each model change.
	 */
	public void reload() {
		getBookshelfControl().reload();
	}
	
	/**
	 * Item data flows only from the model to the widget, so nothing is written back.
	 */
	protected void setModelValueFromControl(int row) {
	}

	@Override
	public void setDataModel(DataModel dataModel) throws DataSourceException {
	    // Rebinding the same model does nothing. Any value that is not a BookshelfDataModel,
	    // including null, only unbinds the current model.
	    if(m_model != dataModel) {
	        if(dataModel instanceof BookshelfDataModel) {
	            cleanDataModel();
	            m_model = (BookshelfDataModel)dataModel;
	            if(m_model != null) {
	                m_model.addListener(this);
	            }    
	        } else {
	            cleanDataModel();
	        }
	        // The base class sees the same model as this class, so a rejected model leaves it null
	        // there too.
	        m_dataModel = m_model;
            setFromDataModel();
	    }
	}
	
	/**
	 * Removing the listener stops a replaced or destroyed binding from receiving the old model's
	 * notifications.
	 */
	@Override
    protected void cleanDataModel() {
        if(m_model != null) {
            m_model.removeListener(this);
            m_model = null;
        }
    }

    /**
     * Base state refreshes first, then the widget reloads with m_changing raised, the same flag
     * that fillItemInfo raises while it fills an item.
     */
    protected void setFromDataModel() throws DataSourceException {
        super.setFromDataModel();
        m_changing = true;
        reload();
        m_changing = false;
    }

    /**
     * With no model bound, the shelf is empty.
     */
    public int getItemCount() {
		return m_model != null ? m_model.getItemCount() : 0;
	}
	
	/**
	 * The model fills the fields first, then each bookshelf listener in turn may change them, so
	 * later listeners see earlier changes.
	 */
	public void fillItemInfo(int itemIndex, BookshelfItemInfo itemInfo) {
		m_changing = true;
		if(m_model != null) {
			m_model.prefillItemInfo(itemIndex, itemInfo);
		}
		fillItemInfoFromActionListeners(itemIndex, itemInfo);
		m_changing = false;
	}

	/**
	 * Listeners of other types are skipped; the two fire methods below use the same filter.
	 */
	private void fillItemInfoFromActionListeners(
			int itemIndex, BookshelfItemInfo itemInfo) {
		for(ControlActionListener listener: getActionListeners()) {
			if(listener instanceof BookshelfControlActionListener) {
				((BookshelfControlActionListener)listener).onItemInfo(BookshelfControl.this, itemIndex, itemInfo);
			}
		}
	}

	/**
	 * The identity string reaches each bookshelf listener unchanged.
	 */
	public void fireItemSelected(String identity) {
		for(ControlActionListener listener: getActionListeners()) {
			if(listener instanceof BookshelfControlActionListener) {
				((BookshelfControlActionListener)listener).onItemSelected(BookshelfControl.this, identity);
			}
		}
	}

	public void fireActionSelected(String identity) {
		for(ControlActionListener listener: getActionListeners()) {
			if(listener instanceof BookshelfControlActionListener) {
				((BookshelfControlActionListener)listener).onActionSelected(BookshelfControl.this, identity);
			}
		}
	}

	/**
	 * Unbinding first stops the model from calling back into a control that is being torn down.
	 */
	@Override
	public void destroy() {
        cleanDataModel();
	    super.destroy();
	}
}
