/*
 * Supplies the Android side of the client core platform. It maps platform requests onto Android
 * system services, files under the app's private files directory, java.text formatters, zlib
 * streams, and socket, selector and download objects. setApplicationContext must run first,
 * because most path-building methods read the static context directly. Only the carrier and
 * device-id methods check it for null. Device id, device type, the error bundle and the download
 * manager are built lazily and cached in fields. Loggers added through addLogger receive the text
 * of every throwable passed to printStackTrace.
 */
package com.telrebex.android.core.platform;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.telrebex.android.core.platform.datastorage.DataStorageFactoryImpl;
import com.telrebex.android.core.platform.download.HttpDownloadManager;
import com.telrebex.android.core.platform.download.HttpDownloadRequest;
import com.telrebex.android.core.platform.encryption.EncryptionManagerImpl;
import com.telrebex.android.core.platform.jzlib.ZInputStream;
import com.telrebex.android.core.platform.jzlib.ZOutputStream;
import com.telrebex.android.core.platform.log.AndroidLogURLFactory;
import com.telrebex.android.core.platform.socket.AndroidSocketOptions;
import com.telrebex.android.core.platform.socket.Network;
import com.telrebex.android.core.platform.socket.SelectorImpl;
import com.telrebex.android.core.platform.socket.SocketConnectionImpl;
import com.telrebex.cldc2.core.platform.CorePlatformImpl;
import com.telrebex.cldc2.core.platform.InputStreamImpl;
import com.telrebex.cldc2.core.platform.JavaInputStream;
import com.telrebex.cldc2.core.platform.JavaOutputStream;
import com.telrebex.cldc2.core.platform.OutputStreamImpl;
import com.telrebex.client.core.platform.ClientCorePlatform;
import com.telrebex.client.core.platform.ClientRootProperties;
import com.telrebex.client.core.platform.push.ClientPushRegistrationCallback;
import com.telrebex.client.core.services.log.LogServiceImpl;
import com.telrebex.client.toolkit.bl.Client;
import com.telrebex.client.toolkit.bl.ClientException;
import com.telrebex.client.toolkit.bl.gps.GpsDeviceService;
import com.telrebex.client.toolkit.platform.PlatformLoader;
import com.telrebex.client.toolkit.platform.PlatformLogger;
import com.telrebex.client.toolkit.services.transfer.ClientTransferListener;
import com.telrebex.clientvdsc.application.Application;
import com.telrebex.clientvdsc.core.bl.datastream.DataStream;
import com.telrebex.clientvdsc.core.bl.strings.StringsBundle;
import com.telrebex.clientvdsc.core.bl.strings.StringsBundleException;
import com.telrebex.common.core.bl.PersistentObject;
import com.telrebex.common.core.bl.PropertiesImpl;
import com.telrebex.common.core.bl.datasource.config.ConfigStore;
import com.telrebex.common.core.bl.datastorage.DataStorageFactory;
import com.telrebex.common.core.bl.encryption.EncryptionLog;
import com.telrebex.common.core.bl.encryption.EncryptionManager;
import com.telrebex.common.core.bl.encryption.InvalidSignedKeyException;
import com.telrebex.common.core.bl.io.SocketConnection;
import com.telrebex.common.core.bl.io.StreamConnectionNotifier;
import com.telrebex.common.core.bl.repository.RepositoryMetaData;
import com.telrebex.common.core.bl.repository.RepositoryUpdateNotifier;
import com.telrebex.common.core.platform.AbstractConnection;
import com.telrebex.common.toolkit.bl.IFormat;
import com.telrebex.common.toolkit.bl.ILocale;
import com.telrebex.common.toolkit.bl.INameValue;
import com.telrebex.common.toolkit.bl.ITimezone;
import com.telrebex.common.toolkit.bl.IVector;
import com.telrebex.common.toolkit.bl.NotImplementedPlatformException;
import com.telrebex.common.toolkit.bl.Properties;
import com.telrebex.common.toolkit.bl.PropertyNotFoundException;
import com.telrebex.common.toolkit.bl.StringTools;
import com.telrebex.common.toolkit.bl.comm.SocketOptions;
import com.telrebex.common.toolkit.bl.io.Connection;
import com.telrebex.common.toolkit.bl.io.ExternalConnection;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.InputConnection;
import com.telrebex.common.toolkit.bl.io.InputStream;
import com.telrebex.common.toolkit.bl.io.OutputStream;
import com.telrebex.common.toolkit.bl.io.Selector;
import com.telrebex.common.toolkit.bl.log.ILog;
import com.telrebex.common.toolkit.bl.log.Log;
import com.telrebex.common.toolkit.bl.repository.RepositoryConnection;
import com.telrebex.common.toolkit.bl.repository.RepositoryException;
import com.telrebex.common.toolkit.bl.vdsc.config.VDSCConfig;
import com.telrebex.common.toolkit.platform.IPlatformRequestHandle;
import com.telrebex.common.toolkit.services.ServiceFactory;

import java.io.File;
import java.security.SecureRandom;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class ClientCorePlatformImpl extends CorePlatformImpl implements ClientCorePlatform
{
    /**
     * Name of the SharedPreferences file that holds the generated device id, so the same id is
     * read back after a restart.
     */
    private static final String	PREFERENCES_NAME				    = "PREFERENCES";
    
    /**
     * Static, so one context set through setApplicationContext serves every instance; it stays
     * null until then.
     */
    private static Context      s_context                           = null;
    /**
     * Created on the first addLogger call; printStackTrace checks for null, so printing before any
     * logger is added just skips the loggers.
     */
    private IVector             m_loggers;
    private String              m_deviceId;
    private String              m_deviceType;
    /**
     * Volatile because getBundle reads it outside the lock during double-checked initialization.
     */
    private volatile StringsBundle m_errFormats;
    
    /**
     * Created on the first startHttpDownload call and reused for every later download through this
     * instance.
     */
    private HttpDownloadManager s_httpDownloadManager;
    
    
    public static void setApplicationContext( Context applicationContext ) {
        s_context = applicationContext;
    }
    
    public static Context getApplicationContext(){
        return s_context;
    }
    
    /**
     * Synchronized so two first calls cannot each create a vector and lose one of the loggers.
     */
    public final synchronized void addLogger( PlatformLogger logger )
    {
        if( m_loggers == null )
        {
            m_loggers = createVector();
        }
        
        m_loggers.addElement( logger );
    }
    
    public GpsDeviceService createGps()
    {
        return null;
    }
    
    public PlatformLoader createLoader()
    {
        throw new NotImplementedPlatformException( "createLoader" );        
    }
    
    public RepositoryMetaData createRepositoryMetadata( RepositoryUpdateNotifier notifier, String repoDefId, Client client, String repoPath ) throws RepositoryException
    {
        return null;
    }
    
    public StreamConnectionNotifier createStreamConnectionNotifier( SocketOptions options ) throws IOException
    {
        throw new NotImplementedPlatformException( "createStreamConnectionNotifier" );   
    }
    
    /**
     * Reads the serialized config string from the application's properties. When appDefProperty is
     * given, it descends into that subgroup and reads key VDSC_CONFIG instead of CONFIG. Any
     * exception, including a missing key or a short stream, is wrapped as a ClientException.
     */
    public VDSCConfig getConfig( Client client, Application app, String appDefProperty ) throws ClientException
    {
        try {
            Properties props = client.getPropertiesService().getProperties( app.getApplicationID(), true );
            String vdsConfigStr = "CONFIG";
            if ( appDefProperty != null ){
                props = props.getProperties( appDefProperty, true );
                vdsConfigStr = "VDSC_CONFIG";
            }
                
            // Deserialize the config object
            DataStream ds = new DataStream( app, props.getStringWithCheck( vdsConfigStr ) );
            // The two leading longs are read and discarded so the stream is positioned at the
            // entry count that follows them.
            ds.readLong();
            ds.readLong();
            // Skip the length-prefixed entries
            int count = ds.readInt();
            for( int i = 0; i < count; i++ ){
                // Each entry is an unsigned 16-bit length followed by that many bytes, so an entry
                // holds 0 to 65535 bytes; a length of 3 reads 3 bytes and drops them.
                byte[] buffer = new byte[ds.readUnsignedShort()];
                ds.read( buffer );
            }
            // Config
            ConfigStore store = new ConfigStore();
            // After the skipped entries, the stream sits at the config record; the cast requires
            // ConfigStore to return a VDSCConfig.
            return (VDSCConfig)store.read( ds );
        }
        catch( Exception exc ) {
            throw ClientException.wrap( exc, "getConfig", this );
        }
    }
    
    @Override
    public String getCurrentNetworkCarrier(){
        String carrier = null;
        if ( s_context != null ){
            TelephonyManager telephonyManager = (TelephonyManager)s_context.getSystemService(Context.TELEPHONY_SERVICE);
            if ( telephonyManager != null ){
                // TODO: decide if we want to use getNetworkOperatorName or getSimOperatorName
                carrier = telephonyManager.getNetworkOperatorName();
            }
        }
        
        return carrier;
    }
    
    @Override
    public DataStorageFactory getDataStorageFactory( String persistentStoragePath ) throws IOException
    {
        // The store root is the app's private files directory with a trailing separator, so file
        // names can be appended directly.
        return new DataStorageFactoryImpl( s_context.getFilesDir().getAbsolutePath() + File.separator );
    }
    
    @Override
    public int getDefaultDataEncryptionType()
    {
        return 2;
    }
    
    public String getDeviceId()
    {
        // Computed once and cached. Without a context it returns null and leaves the cache empty,
        // so a later call after setApplicationContext still computes the id.
        if( m_deviceId == null && s_context != null ) 
        {
            // Some devices share this same Android ID, so a random ID is generated and stored instead
            String tmpDeviceId = Settings.Secure.getString( s_context.getContentResolver(), Settings.Secure.ANDROID_ID );
            if ( tmpDeviceId == null ) {
                // With no Android ID available, a fixed placeholder string is used instead.
                tmpDeviceId = "0000000000000000";
            } 
            else if ( tmpDeviceId.equals( "9774d56d682e549c" ) ) 
            {
                SharedPreferences settings = s_context.getSharedPreferences( PREFERENCES_NAME, 0 );
                // The stored id is reused if an earlier run generated one, so every run on this
                // device reports the same value.
                tmpDeviceId = settings.getString( "GENERATED_DEVICE_ID", null );
                if ( tmpDeviceId == null ) 
                {
                    // Generate a random ID.
                    SecureRandom random = new SecureRandom();
                    // setSeed on SecureRandom adds to its existing seed rather than replacing it.
                    random.setSeed( System.currentTimeMillis() );
                    // Long.toHexString treats the value as unsigned and drops leading zeros, so
                    // the id is 1 to 16 hex digits; 31 gives "1f" and any negative value gives 16
                    // digits.
                    tmpDeviceId = Long.toHexString( random.nextLong() );
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString( "GENERATED_DEVICE_ID", tmpDeviceId );
                    // commit writes synchronously, so the id is on disk before it is returned and
                    // cached.
                    editor.commit();
                }
            }
            
            // The "a:" prefix is added to every source of id; an Android ID of "abc123" becomes
            // "a:abc123".
            m_deviceId = "a:" + tmpDeviceId;
        } 
        
        return m_deviceId;
    }
    
    public String getDeviceType()
    {
        // Built once and cached; each non-null part is appended with a dash, so release 10 and
        // model X1 give "arm-google-android-10-X1".
        if( m_deviceType == null )
        {
            m_deviceType = "arm-google-android";
            if ( android.os.Build.VERSION.RELEASE != null ){
                m_deviceType += "-" + android.os.Build.VERSION.RELEASE; 
            }
            if ( android.os.Build.MODEL != null ){
                m_deviceType += "-" + android.os.Build.MODEL;
            }
        }
        
        return m_deviceType;
    }
    
    @Override
    public String getHomeNetworkCarrier(){
        String carrier = null;
        if ( s_context != null ){
            TelephonyManager telephonyManager = (TelephonyManager)s_context.getSystemService(Context.TELEPHONY_SERVICE);
            if ( telephonyManager != null ){
                // TODO: decide if we want to use getNetworkOperatorName or getSimOperatorName
                carrier = telephonyManager.getSimOperatorName();
            }
        }
        return carrier;
    }

    @Override
    public int getMaxByteSegmentLength(){
        // 8 MB less 64 KB
        return 8 * 1048576 - 65536;
    }
    
    public byte getPreferredCommCompressionType() {
        // Type 1 is the one that compressStream and decompressStream below handle with zlib.
        return 1;
    }
    
    @Override
    public PropertiesImpl getRootProperties( Client client, String rootPropsParam, InputConnection input ) throws IOException
    {
        // The root properties come from a read-write file connection whose path rootPropsParam
        // gives, relative to the app files directory.
        return new ClientRootProperties( client.getLogService(), createConnection( rootPropsParam ), input );
    }
    
    public ITimezone getTimezone()
    {
        return new ITimezoneImpl();
    }
    
    public void initializeServiceFactory( String key, ServiceFactory factory )
    {
        // Only the LOGSERVICE key is acted on, and for it the factory must be a LogServiceImpl or
        // the cast throws; other keys are ignored.
        if( "LOGSERVICE".equals( key ) )
        {
            LogServiceImpl logService = (LogServiceImpl)factory;
            logService.registerURLFactory( new AndroidLogURLFactory( logService ) );
        }
    }

    @Override
    public int getPushType()
    {
        return 1;
    }

    @Override
    public IPlatformRequestHandle registerForPushNotification( byte[] customData, ClientPushRegistrationCallback callback )
    {
        // Registration is reported as succeeded at once, on the caller's thread, with null for the
        // last two arguments. The null handle means there is nothing to cancel.
        callback.pushNotificationRegistrationSucceeded( customData, null, null );
        return null;
    }

    @Override
    public IPlatformRequestHandle unregisterFromPushNotification( byte[] customData, ClientPushRegistrationCallback callback )
    {
        // Unregistration reports cancellation to the callback at once and also returns no handle.
        callback.pushNotificationRegistrationCancelled( customData );
        return null;
    }
    
    @Override
    public boolean isNetworkAvailable()
    {
        return Network.isAvailable(s_context);
    }

    @Override
    public boolean isWiFiAvailable() 
    {
        return Network.getActiveNetworkType(s_context) == 2;
    }
    
    @Override
    public boolean isNetworkSuspended() 
    {
        return Network.isSuspended(s_context);
    }
    
    @Override
    public InputConnection createResourceConnection( Object context, String resourceID ) throws IOException
    {
        // The context is being ignored, Android implementation does not need it
        return new ResourceConnectionImpl( s_context, resourceID );
    }
    
    @Override
    public ILocale getLocale()
    {
        return new ILocaleImpl(Locale.getDefault());
    }
    
    @Override
    public Object startHttpDownload( String url,  RepositoryConnection dataConn, INameValue[] properties, ClientTransferListener transferListener )
    {
        // Lazily created on the first download; the returned handle is whatever the manager gives,
        // and stopHttpDownload casts it to HttpDownloadRequest.
        if ( s_httpDownloadManager == null ){
            s_httpDownloadManager = new HttpDownloadManager();
        }
        
        return s_httpDownloadManager.download(url, dataConn, properties, transferListener);
    }
    
    @Override
    public boolean stopHttpDownload( Object requestHandle )
    {
        HttpDownloadRequest httpRequest = (HttpDownloadRequest)requestHandle;
        // Returns true only when this call performed the cancel; a request that was already
        // cancelled or finished yields false.
        if ( !httpRequest.isCancelled() && !httpRequest.isFinished() ){
            httpRequest.cancel();
            return true;
        }
        else {
            return false;
        }
    }
    
    @Override
    public long getAvailableStorageSpace(){
        String dataPath = s_context.getFilesDir().getAbsolutePath();
        StatFs stat = new StatFs(dataPath);
        int availableBlocks = stat.getAvailableBlocks();
        long blockSize = stat.getBlockSize();
        // Free bytes are available blocks times block size. blockSize is a long, so the product is
        // computed in long: 1000 blocks of 4096 bytes give 4096000.
        return availableBlocks * blockSize;
    }
    
    @Override
    public int compareStringsIgnoreCase( String s1, String s2 )
    {
        // A null string sorts before any non-null string, and two nulls compare equal; otherwise
        // case is ignored.
        if ( s1 == null ){
            return s2 == null ? 0 : -1;
        }
        else if ( s2 == null ){
            return 1;
        }
        
        return s1.compareToIgnoreCase( s2 );
    }
    
    @Override
    public boolean compressWrappedException()
    {
        return true;
    }
    
    public IFormat createBooleanFormat( String pattern )
    {
        throw new NotImplementedPlatformException( "createBooleanFormat" );  
    }
    
    private String getLocalStoragePath( String resourceID ){
        // Absolute path of a file directly under the app's private files directory.
        return s_context.getFilesDir().getAbsolutePath() + File.separator + resourceID;
    }

    
    private String getExtStoragePath( String resourceID ){
        // Uses external storage when it is reported as mounted and has a directory; in every other
        // case it falls back to the private files directory.
        if( Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() ){
            File path = Environment.getExternalStorageDirectory();
            if ( path != null  ){
                return path.getAbsolutePath() + File.separator + resourceID;
            }
        }
        return getLocalStoragePath(resourceID);
    }
    
    @Override
    public Connection createConnection( String path ) throws IOException
    {
        // Permission 3 gives a connection that can both read and write.
        return createDataConnection( path, 3 );
    }
    
    /**
     * Permission 1 gives an input-only connection, 2 an output-only one and 3 both; any other
     * value throws IOException. The path is always taken relative to the app files directory.
     */
    private Connection createDataConnection( String path, int permissions ) throws IOException
    { 
        String fileURI = s_context.getFilesDir().getAbsolutePath() + File.separator + path;
        AbstractConnection connection;
        switch( permissions )
        {
            case 1:
            {
                connection = new InputConnectionImpl( fileURI );
                break;
            }
                
            case 2:
            {
                connection = new OutputConnectionImpl( fileURI );
                break;
            }
            
            case 3:
            {
                connection = new StreamConnectionImpl( fileURI );
                break;
            }
            
            default:
                throw new IOException( "Inavalid connection type!" );
        }
        return connection;
    }

    
    public IFormat createCurrencyFormat( String pattern )
    {
        throw new NotImplementedPlatformException( "createCurrencyFormat" );        
    }
    
    public IFormat createDateFormat( String pattern, boolean forceUTC )
    {
        // The pattern is interpreted with the default locale. forceUTC pins the zone so the output
        // does not depend on the device's zone; otherwise the default zone applies.
        SimpleDateFormat dateFormat = new SimpleDateFormat( pattern );
        if( forceUTC )
        {
            dateFormat.setTimeZone( TimeZone.getTimeZone("UTC") );
        }
        return new IFormatImpl( dateFormat );
    }
    
    public EncryptionManager createEncryptionManager( Log log, Properties config ) throws InvalidSignedKeyException, IOException
    {
        try 
        {
            // Both key file names come from config and are resolved to local files, copied from
            // bundled resources on first use. A missing property is reported as
            // InvalidSignedKeyException.
            return new EncryptionManagerImpl(   new EncryptionLog( log ),
                                                (byte) 6,
                                                (byte) 3,
                                                copyFromResourceIfNotFound( config.getStringWithCheck( "ROOT_KEY_RSA" ) ),
                                                copyFromResourceIfNotFound( config.getStringWithCheck( "AUTH_KEY_RSA" ) ) );
        }
        catch( PropertyNotFoundException e ) 
        {
            throw new InvalidSignedKeyException( e );
        }
    }
    
    private String copyFromResourceIfNotFound( String resourceID ) throws IOException 
    {   
        // The local path is returned whether or not a copy happened; an existing file is never
        // overwritten.
        String signedKeyFile = getLocalStoragePath( resourceID );
        
        if ( !new File( signedKeyFile ).exists() ){
            
            InputStream in = null;
            OutputStream out = null;
            boolean copied = false;
            try 
            {
                InputConnection connection = createResourceConnection( null, resourceID);
                in = connection.openInputStream();
                out = new StreamConnectionImpl( signedKeyFile ).openOutputStream();
                
                                
                // The resource is copied in 4 KB chunks until read returns -1; a 10000-byte key is
                // copied as 4096, 4096 and 1808 bytes.
                byte[] buffer = new byte[4096]; 
                int read = in.read( buffer );
                
                while( read != -1 ) {
                    out.write( buffer, 0, read );
                    read = in.read( buffer );
                }
                // Set only after the last write, so any exception during open, read or write
                // leaves it false.
                copied = true;
            }
            finally
            {
                if ( in != null ){
                    // Close errors are printed rather than thrown, so they neither replace an
                    // exception already in flight nor skip the cleanup below.
                    try { in.close(); } catch ( IOException ioExc ) {
                        printStackTrace( ioExc, true );
                    }
                }
                if ( out != null ){
                    try { out.close(); } catch ( IOException ioExc ) {
                        printStackTrace( ioExc, true );
                    }
                }
                if ( !copied ){
                    // A partial file is removed, so the next call sees it missing and copies again
                    // instead of using a truncated key.
                    new File( signedKeyFile ).delete();
                }
            }
        }
        
        return signedKeyFile;
    }

    @Override
    public ExternalConnection createExternalConnection( String resourceID ) throws IOException{
        // Gives a read-write connection on a file under the app files directory.
        String fileURI = getLocalStoragePath( resourceID );
        return new StreamConnectionImpl( fileURI );
    }
    
    public IFormat createFloatFormat( String pattern )
    {
        throw new NotImplementedPlatformException( "createFloatFormat" );  
    }
    
    public IFormat createIntegerFormat( String pattern )
    {
        throw new NotImplementedPlatformException( "createIntegerFormat" );  
    }
    
    public IFormat createMessageFormat( String pattern )
    {
        return new IFormatImpl( new MessageFormat( pattern ) );
    }
    
    public Selector createSelector( ILog iLog ) throws IOException
    {
        return new SelectorImpl( iLog );
    }
    
    public SocketConnection createSocketConnection( String host, int port, SocketOptions socketOptions )throws IOException
    {
        // The options must be AndroidSocketOptions, such as those returned by parseSocketOptions,
        // or the cast throws.
        return new SocketConnectionImpl( s_context, host, port, (AndroidSocketOptions)socketOptions );
    }

    public IFormat createTimeFormat( String pattern, boolean forceUTC )
    {
        SimpleDateFormat timeFormat = new SimpleDateFormat( pattern );
        if( forceUTC )
        {
            timeFormat.setTimeZone( TimeZone.getTimeZone("UTC") );
        }
        return new IFormatImpl( timeFormat );
    }
    
    public IFormat createTimestampFormat( String pattern, boolean forceUTC )
    {
        SimpleDateFormat dateFormat = new SimpleDateFormat( pattern );
        if( forceUTC )
        {
            dateFormat.setTimeZone( TimeZone.getTimeZone("UTC") );
        }
        return new IFormatImpl( dateFormat );
    }
    
    public InputStream decompressStream( InputStream inputStream, byte compressionType ) throws IOException
    {
        // Type 1 is decoded with jzlib here; every other type is left to the base platform.
        if( compressionType == 1 )
        {
            return new InputStreamImpl( new ZInputStream( new JavaInputStream( inputStream ), true ) );
        }        
        return super.decompressStream( inputStream, compressionType );
    }    
    
    public OutputStream compressStream( OutputStream outputStream, byte compressionType ) throws IOException
    {
        // Mirrors decompressStream: type 1 is wrapped in a jzlib ZOutputStream and other types go
        // to the base class.
        if( compressionType == 1 )
        {
            return new OutputStreamImpl( new ZOutputStream( new JavaOutputStream( outputStream ), -1, true ) );
        }
        return super.compressStream( outputStream, compressionType );
    }
    
    private StringsBundle getBundle()
    {
        // Double-checked initialization: the lock is taken only while the bundle is still unset.
        if( m_errFormats == null )
        {
            synchronized ( this )
            {
                if( m_errFormats == null )
                {
                    StringsBundle bundle = new StringsBundle( this, "errorbundle_", true );
                    try
                    {
                        bundle.initialize( null );
                    }
                    catch( StringsBundleException e )
                    {
                        System.err.println( "Failed to load error bundle:" + e.getError() );
                        e.printStackTrace();
                    }
                    // The bundle is published even when initialize failed, so a failed load is not
                    // retried on every call. It is assigned only after initialize returns, so
                    // other threads never read a bundle still being set up.
                    m_errFormats = bundle;
                }
            }
        }
        return m_errFormats;
    }
    
    public String getErrorString( int errorCode, Object parms[] )
    {
        // Code 42 gives "(ERR=" plus toErrorCodeString(42) plus ")", followed by the bundle text
        // for key "Error_42" if there is any. Any exception while reading leaves only that prefix.
        StringBuffer buf = new StringBuffer( "(ERR=" ).append( StringTools.toErrorCodeString( errorCode ) ).append( ")" );
        try
        {
            StringsBundle errorBundle = getBundle();
            if( errorBundle != null )
            {
                String errorMsg = errorBundle.getString( "Error_" + errorCode, parms );
                if( errorMsg != null )
                {
                    buf.append( errorMsg );
                }
            }
        }
        catch( Exception e )
        {
            System.err.println( "Failed to read error: Error_" + errorCode );
            e.printStackTrace();
        }
        
        return buf.toString();
    }
    
    public PersistentObject getPersistentObject( String s, boolean createIfNotFound ) throws IOException
    {
        return null;
    }
    
    public int indexOfNonDigit( String text, int fromIndex )
    {
        // Scans from fromIndex and returns the first index whose char is not a digit; "123ab" from
        // 0 gives 3. It returns -1 when every remaining char is a digit or fromIndex is at or past
        // the end.
        int length = text.length();
        for( int i = fromIndex; i < length; i++ )
        {
            char ch = text.charAt( i );
            if( !Character.isDigit( ch ) )
            {
                return i;
            }
        }
        
        return -1;
    }
    
    public int indexOfNonLetter( String text, int fromIndex )
    {
        // Same scan for letters: "ab1" from 0 gives 2. Character.isLetter accepts non-ASCII
        // letters as well.
        int length = text.length();
        for( int i = fromIndex; i < length; i++ )
        {
            char ch = text.charAt( i );
            if( !Character.isLetter( ch ) )
            {
                return i;
            }
        }
        
        return -1;
    }
    
    public int indexOfNonLetterOrDigit( String text, int fromIndex )
    {
        // Stops at the first char that is neither digit nor letter: "a1-" from 0 gives 2, and "a1"
        // gives -1.
        int length = text.length();
        for( int i = fromIndex; i < length; i++ )
        {
            char ch = text.charAt( i );
            if( !Character.isDigit( ch ) && !Character.isLetter( ch ) )
            {
                return i;
            }
        }
        
        return -1;
    }
    
    public SocketOptions parseSocketOptions( ILog log, Properties prop ) throws IOException
    {
        return new AndroidSocketOptions( log, prop );
    }
    
    public void printStackTrace( Throwable exc, boolean isError )
    {
        if( m_loggers != null )
        {
            // Each registered logger gets the same formatted text, and the trace is also written
            // to standard error whether or not any logger exists.
            String text = toString( exc );
            int count = m_loggers.size();
            for( int i = 0; i < count; i++ )
            {
                PlatformLogger logger = (PlatformLogger)m_loggers.elementAt( i );
                logger.print( text, isError );
            }
        }
        exc.printStackTrace();
    }
    
    public final int getDebugLevel( String key )
    {
        return 0;
    }
}
