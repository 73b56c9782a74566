/*
 * Holds the title, subtitle, flags and image settings for one map marker; MapControl accepts it
 * when adding a location and passes it to listeners when Enter is pressed. Accessors store and
 * return values with no checks.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.platform.IImage;

public class MapAnnotation
{
	/**
	 * Intended values for m_imageType; setImageType accepts any int without checking it against
	 * these.
	 */
	public static final int IMAGE_TYPE_DEFAULT = 0;
	public static final int IMAGE_TYPE_URL = 1;
	public static final int IMAGE_TYPE_RESOURCED = 2;
	
	private String m_title, m_subTitle;  
	/**
	 * A new annotation starts enabled and selectable, with the callout off and the image type at
	 * IMAGE_TYPE_DEFAULT (0).
	 */
	private boolean m_enabled = true;
	private boolean m_selectable = true;
	private boolean m_showCallout;
	/**
	 * m_image and m_imageUrl are stored independently; nothing here ties either one to
	 * m_imageType.
	 */
	private IImage m_image;
	private String m_imageUrl;
	private int m_imageType;
	
	public String getTitle()
	{
		return m_title;
	}
	
	public void setTitle( String title )
	{
		m_title = title;
	}
	
	public String getSubTitle()
	{
		return m_subTitle;
	}
	
	public void setSubTitle( String subTitle )
	{
		m_subTitle = subTitle;
	}
	
	public boolean isEnabled()
	{
		return m_enabled;
	}
	
	public void setEnabled( boolean enabled )
	{
		m_enabled = enabled;
	}
	
	public boolean isSelectable()
	{
		return m_selectable;
	}
	
	public void setSelectable( boolean selectable )
	{
		m_selectable = selectable;
	}
	
	public boolean isShowCallout()
	{
		return m_showCallout;
	}
	
	public void setShowCallout( boolean showCallout )
	{
		m_showCallout = showCallout;
	}

	public IImage getImage()
	{
		return m_image;
	}

	public void setImage( IImage image )
	{
		m_image = image;
	}

	public int getImageType()
	{
		return m_imageType;
	}

	public void setImageType( int imageType )
	{
		m_imageType = imageType;
	}

	public String getImageUrl()
	{
		return m_imageUrl;
	}

	public void setImageUrl( String imageUrl )
	{
		m_imageUrl = imageUrl;
	}
}
