/*
 * Wraps a platform browser widget and moves page content between it and an optional
 * BrowserDataModel. Content is read and written through one widget call keyed by the URL, HTML or
 * FILE mode. Loading from the model prefers HTML, then URL, then file, and writing back copies
 * only URL and HTML. Load and URL-request callbacks are relayed to listeners that implement
 * BrowserActionListener, and styles are taken from either a ContainerStyle or a BrowserStyle.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.model.BrowserDataModel;
import com.telrebex.application.toolkit.ui.model.DataModel;
import com.telrebex.application.toolkit.ui.platform.IBrowserControl;
import com.telrebex.application.toolkit.ui.platform.web.IURL;
import com.telrebex.application.toolkit.ui.platform.web.RequestEvent;
import com.telrebex.application.toolkit.ui.styles.BrowserStyle;
import com.telrebex.application.toolkit.ui.styles.ContainerStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyleHider;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public final class BrowserControl extends HeavyweightControl implements BrowserActionCallback
{
    /**
     * Mode keys handed to the widget's getContent and setContent. setValueFromDataModel also uses
     * mode 0 with a null value when the model holds no content.
     */
    public static final int URL = 1;
    public static final int HTML = 2;
    public static final int FILE = 3;

    /**
     * Holds the data model only when it is a BrowserDataModel and is null otherwise, so the model
     * sync methods below do nothing for other model types.
     */
    private BrowserDataModel m_model;

    /**
     * CONSTRUCTOR BrowserControl
     *
     * @param app
     * @param id
     */
    public BrowserControl( UIApplication app, String id )
    {
        super( app, id );

        m_widget = UIPlatform.getControlFactory().createBrowserControl( this );
    }

    public void setDataModel( DataModel model ) throws DataSourceException
    {
        // The typed reference is updated before the superclass call, so it already matches the new
        // model while that call runs.
        if( model instanceof BrowserDataModel )
            m_model = (BrowserDataModel)model;
        else
            m_model = null;

        super.setDataModel( model );
    }

    protected void setModelValueFromControl( int nAction )
    {
        // nAction is not consulted. The widget's URL and HTML are copied to the model, while the
        // file path is never written back.
        if( m_model != null )
        {
            m_model.setUrl( (String)getContent( URL ) );
            m_model.setHtml( (String)getContent( HTML ) );
        }
    }

    protected void setValueFromDataModel()
    {
        super.setValueFromDataModel();

        if( m_model != null )
        {
            // The first non-null value wins, in the order HTML, URL, file. For example, a null
            // HTML with a URL set pushes the URL in URL mode and leaves sData non-null, so the
            // clear below is skipped.
            String sData = m_model.getHtml();
            if( sData != null )
                setContent( HTML, sData );
            else
            {
                sData = m_model.getUrl();
                if( sData != null )
                    setContent( URL, sData );
                else
                {
                    sData = m_model.getFile();
                    if( sData != null )
                        setContent( FILE, sData );
                }
            }

            // All three values were null, so the widget is told to clear its content with mode 0
            // and a null value.
            if( sData == null )
                setContent( 0, null );
        }
    }

    private IBrowserControl getBrowserControl()
    {
        return (IBrowserControl)m_widget;
    }

    /**
     * Returns whatever the widget holds for the mode; the public getters cast it to String.
     */
    private Object getContent( int nMode )
    {
        return getBrowserControl().getContent( nMode );
    }

    private void setContent( int nMode, Object content )
    {
        getBrowserControl().setContent( nMode, content );
    }

    public String getURL()
    {
        return (String)getContent( URL );
    }

    public void setURL( String sURL )
    {
        setContent( URL, sURL );
    }

    public String getHtml()
    {
        return (String)getContent( HTML );
    }

    public void setHtml( String sHtml )
    {
        setContent( HTML, sHtml );
    }

    public void setFile( String sPath )
    {
        setContent( FILE, sPath );
    }

    public String getFile()
    {
        return (String)getContent( FILE );
    }

    public void start()
    {
        getBrowserControl().start();
    }

    public void stop()
    {
        getBrowserControl().stop();
    }

    /**
     * setVisualStyle - overrides parent class to cover BrowserStyle
     *
     * @param emphasis
     */
    public void setVisualStyle( VisualStyleHider emphasis )
    {
        super.setVisualStyle( emphasis );

        BrowserStyle bs = null;
        VisualStyle UserDefined = emphasis.getStyle();

        // A ContainerStyle contributes its font and its nested Browser style. Any other style type
        // leaves bs null, which is still passed on to both apply methods.
        if( UserDefined instanceof ContainerStyle )
        {
            applyFont( ((ContainerStyle)UserDefined).getFont() );
            bs = ((ContainerStyle)UserDefined).Browser;
        }
        else if( UserDefined instanceof BrowserStyle )
        {
            bs = (BrowserStyle)UserDefined;
        }

        applyControlStyle( bs );
        applyBrowserStyle( bs );
    }

    /**
     * applyBrowserStyle - applies no browser-specific properties
     *
     * @param bs
     */
    private void applyBrowserStyle( BrowserStyle bs )
    {
    }

    public void fireLoadStarted()
    {
        // Only listeners that implement BrowserActionListener are notified, in array order, and
        // other ControlActionListener types are skipped. The other fire methods below follow the
        // same rule.
        ControlActionListener[] actionListeners = getActionListeners();
        for( ControlActionListener listener : actionListeners )
        {
            if( listener instanceof BrowserActionListener )
                ((BrowserActionListener)listener).onLoadStarted( this );
        }
    }

    public void fireLoadFinished()
    {
        ControlActionListener[] actionListeners = getActionListeners();
        for( ControlActionListener listener : actionListeners )
        {
            if( listener instanceof BrowserActionListener )
                ((BrowserActionListener)listener).onLoadFinished( this );
        }
    }

    public void fireLoadFailed( String sError )
    {
        ControlActionListener[] actionListeners = getActionListeners();
        for( ControlActionListener listener : actionListeners )
        {
            if( listener instanceof BrowserActionListener )
                ((BrowserActionListener)listener).onLoadFailed( this, sError );
        }
    }

    public void fireURLRequest( IURL url, int nType, RequestEvent requestEvent )
    {
        ControlActionListener[] actionListeners = getActionListeners();
        for( ControlActionListener listener : actionListeners )
        {
            if( listener instanceof BrowserActionListener )
                ((BrowserActionListener)listener).onURLRequest( this, url, nType, requestEvent );
        }
    }

}
