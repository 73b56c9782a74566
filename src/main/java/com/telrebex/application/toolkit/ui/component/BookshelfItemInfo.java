package com.telrebex.application.toolkit.ui.component;

import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.application.toolkit.ui.widgets.Stamp;

/**
 * Contains information for a bookshelf item. These are used for re-initialize the bookshelf item
 * based on the bookshelf component data model.
 */
public class BookshelfItemInfo {

    /** URL of the bookshelf item. */
    private String m_url;

    /** image of the bookshelf item. */
    private IImage m_thumbnail;

    /** Title of the bookshelf item. */
    private String m_title;

    /** Action title of the bookshelf item. */
    private String m_actionTitle;

    /** The current index of this bookshelf item. */
    private int m_index;

    /**
     * An optional stamp which can represent an overlay over the bookshelf item when rendered.
     */
    private Stamp m_overlayStamp;

    /**
     * Retrieves the URL of the bookshelf item.
     *
     * @return the URL of the item.
     */
    public String getUrl() {
        // Stays null unless setUrl is called. prefillItemInfo sets it only when a URL attribute
        // component has been set.
        return m_url;
    }

    /**
     * Sets the URL for the bookshelf item.
     *
     * @param url the URL to set.
     */
    public void setUrl(String url) {
        m_url = url;
    }

    /**
     * Retrieves the image for the bookshelf item.
     *
     * @return the thumbnail image for the item.
     */
    public IImage getThumbnail() {
        // prefillItemInfo never sets the thumbnail, so it stays null unless setThumbnail is
        // called.
        return m_thumbnail;
    }

    /**
     * Sets the thumbnail image for the bookshelf item.
     *
     * @param image the thumbnail image to set.
     */
    public void setThumbnail(IImage image) {
        m_thumbnail = image;
    }

    /**
     * Retrieves the current title of the bookshelf item.
     *
     * @return the title of the item.
     */
    public String getTitle() {
        // Stays null unless setTitle is called, for example by prefillItemInfo when a title
        // component exists.
        return m_title;
    }

    /**
     * Sets the title for the bookshelf item.
     *
     * @param title the title to set.
     */
    public void setTitle(String title) {
        m_title = title;
    }

    /**
     * Retrieves the action title of the bookshelf item.
     *
     * @return the action title of the item.
     */
    public String getActionTitle() {
        return m_actionTitle;
    }

    /**
     * Sets the action title for the bookshelf item.
     *
     * @param actionTitle The action title to set.
     */
    public void setActionTitle(String actionTitle) {
        m_actionTitle = actionTitle;
    }

    public void setOverlayStamp(Stamp stamp) {
        // Null means no overlay stamp is recorded.
        m_overlayStamp = stamp;
    }

    public Stamp getOverlayStamp() {
        return m_overlayStamp;
    }
}
