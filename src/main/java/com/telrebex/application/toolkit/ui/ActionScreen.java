/*
 * Screen that stores a width and a height, each as a value paired with a type code; setters
 * replace both parts together and getters return them unchanged, with no checking here.
 */
package com.telrebex.application.toolkit.ui;

public class ActionScreen extends Screen implements ScreenListenerCallback {
    private int m_height;
    private int m_heightType;
    private int m_width;
    private int m_widthType;

    public ActionScreen(UIApplication application, String id) {
        super(application, id);
        // Both type codes start at 0, and the values stay at the int default 0 until set.
        this.m_heightType = 0;
        this.m_widthType = 0;
    }

    protected Screen _D_ActionScreen() {
        return this;
    }

    public void setHeight(int type, int height) {
        this.m_heightType = type;
        this.m_height = height;
    }

    public int getHeightType() {
        return this.m_heightType;
    }

    public int getHeight() {
        return this.m_height;
    }

    public void setWidth(int type, int width) {
        this.m_widthType = type;
        this.m_width = width;
    }

    public int getWidthType() {
        return this.m_widthType;
    }

    public int getWidth() {
        return this.m_width;
    }
}
