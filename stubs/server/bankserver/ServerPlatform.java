/*
 * Stand-in bank server (stubs/server): the platform under the server on a desktop JVM. It is what
 * android.core.platform.ClientCorePlatformImpl is for the app, without Android: files instead of
 * assets, plain JVM formats, and the same jzlib streams for compression type 1.
 */
package bankserver;

import com.telrebex.android.core.platform.jzlib.ZInputStream;
import com.telrebex.android.core.platform.jzlib.ZOutputStream;
import com.telrebex.cldc2.core.platform.CorePlatformImpl;
import com.telrebex.cldc2.core.platform.HasFormatObject;
import com.telrebex.cldc2.core.platform.InputStreamImpl;
import com.telrebex.cldc2.core.platform.JavaInputStream;
import com.telrebex.cldc2.core.platform.JavaOutputStream;
import com.telrebex.cldc2.core.platform.OutputStreamImpl;
import com.telrebex.common.core.bl.encryption.EncryptionManager;
import com.telrebex.common.core.platform.AbstractConnection;
import com.telrebex.common.core.platform.CorePlatformRegistry;
import com.telrebex.common.core.platform.PlatformConstants;
import com.telrebex.common.core.bl.PersistentObject;
import com.telrebex.common.toolkit.bl.NotImplementedPlatformException;
import com.telrebex.common.toolkit.bl.Properties;
import com.telrebex.common.core.bl.io.SocketConnection;
import com.telrebex.common.toolkit.bl.comm.SocketOptions;
import com.telrebex.common.toolkit.bl.io.Connection;
import com.telrebex.common.toolkit.bl.io.ExternalConnection;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.InputConnection;
import com.telrebex.common.toolkit.bl.io.InputNotFoundException;
import com.telrebex.common.toolkit.bl.io.InputStream;
import com.telrebex.common.toolkit.bl.io.OutputStream;
import com.telrebex.common.toolkit.bl.io.Selector;
import com.telrebex.common.toolkit.bl.log.ILog;
import com.telrebex.common.toolkit.bl.log.Log;
import com.telrebex.common.toolkit.bl.IFormat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.text.Format;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class ServerPlatform extends CorePlatformImpl
{
    /**
     * Installs this platform unless one is installed already (a test JVM that runs the app too),
     * in which case the server shares that one.
     */
    public static void install()
    {
        try {
            CorePlatformRegistry.setPlatform(new ServerPlatform());
        } catch (RuntimeException alreadySet) {
            // another platform is in place: the shared classes use it
        }
    }

    public int compareStringsIgnoreCase(String s1, String s2)
    {
        if (s1 == null)
            return s2 == null ? 0 : -1;
        if (s2 == null)
            return 1;
        return s1.compareToIgnoreCase(s2);
    }

    public boolean compressWrappedException()
    {
        return true;
    }

    public IFormat createBooleanFormat(String pattern)
    {
        throw new NotImplementedPlatformException("createBooleanFormat");
    }

    public IFormat createCurrencyFormat(String pattern)
    {
        throw new NotImplementedPlatformException("createCurrencyFormat");
    }

    public IFormat createFloatFormat(String pattern)
    {
        throw new NotImplementedPlatformException("createFloatFormat");
    }

    public IFormat createIntegerFormat(String pattern)
    {
        throw new NotImplementedPlatformException("createIntegerFormat");
    }

    public IFormat createMessageFormat(String pattern)
    {
        return new JavaFormat(new MessageFormat(pattern));
    }

    public IFormat createDateFormat(String pattern, boolean forceUTC)
    {
        return dateFormat(pattern, forceUTC);
    }

    public IFormat createTimeFormat(String pattern, boolean forceUTC)
    {
        return dateFormat(pattern, forceUTC);
    }

    public IFormat createTimestampFormat(String pattern, boolean forceUTC)
    {
        return dateFormat(pattern, forceUTC);
    }

    private static IFormat dateFormat(String pattern, boolean forceUTC)
    {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        if (forceUTC)
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return new JavaFormat(format);
    }

    /** A path is a file path relative to the working directory (the project folder). */
    public Connection createConnection(String path) throws IOException
    {
        return new FileConnection(new File(path));
    }

    public ExternalConnection createExternalConnection(String resourceID) throws IOException
    {
        throw new NotImplementedPlatformException("createExternalConnection");
    }

    public EncryptionManager createEncryptionManager(Log log, Properties config) throws IOException
    {
        throw new NotImplementedPlatformException("createEncryptionManager");
    }

    public Selector createSelector(ILog log) throws IOException
    {
        throw new NotImplementedPlatformException("createSelector");
    }

    public SocketConnection createSocketConnection(String host, int port, SocketOptions options) throws IOException
    {
        throw new NotImplementedPlatformException("createSocketConnection");
    }

    public SocketOptions parseSocketOptions(ILog log, Properties prop) throws IOException
    {
        throw new NotImplementedPlatformException("parseSocketOptions");
    }

    public PersistentObject getPersistentObject(String id, boolean createIfNotFound) throws IOException
    {
        return null;
    }

    public InputStream decompressStream(InputStream in, byte compressionType) throws IOException
    {
        if (compressionType == PlatformConstants.COMPRESS_TYPE_ZLIB)
            return new InputStreamImpl(new ZInputStream(new JavaInputStream(in), true));
        return super.decompressStream(in, compressionType);
    }

    public OutputStream compressStream(OutputStream out, byte compressionType) throws IOException
    {
        if (compressionType == PlatformConstants.COMPRESS_TYPE_ZLIB)
            return new OutputStreamImpl(new ZOutputStream(new JavaOutputStream(out), -1, true));
        return super.compressStream(out, compressionType);
    }

    public int indexOfNonDigit(String text, int from)
    {
        for (int i = from; i < text.length(); i++)
            if (!Character.isDigit(text.charAt(i)))
                return i;
        return -1;
    }

    public int indexOfNonLetter(String text, int from)
    {
        for (int i = from; i < text.length(); i++)
            if (!Character.isLetter(text.charAt(i)))
                return i;
        return -1;
    }

    public int indexOfNonLetterOrDigit(String text, int from)
    {
        for (int i = from; i < text.length(); i++)
            if (!Character.isLetterOrDigit(text.charAt(i)))
                return i;
        return -1;
    }

    public void printStackTrace(Throwable t, boolean isError)
    {
        t.printStackTrace();
    }

    /** java.text formats over the platform's value objects, as on the device. */
    private static final class JavaFormat implements IFormat
    {
        private final Format m_format;

        JavaFormat(Format format)
        {
            m_format = format;
        }

        private static Object unwrap(Object o)
        {
            return o instanceof HasFormatObject ? ((HasFormatObject)o).getFormatObject() : o;
        }

        public String format(Object o)
        {
            return m_format.format(unwrap(o));
        }

        public String format(Object[] objects)
        {
            Object[] plain = null;
            if (objects != null) {
                plain = new Object[objects.length];
                for (int i = 0; i < objects.length; i++)
                    plain[i] = unwrap(objects[i]);
            }
            return m_format.format(plain);
        }
    }

    /** Read-only file connection (the VRPC metadata and the seed data). */
    private static final class FileConnection extends AbstractConnection implements InputConnection
    {
        private final File m_file;

        FileConnection(File file)
        {
            m_file = file;
        }

        public InputStream openInputStream() throws IOException
        {
            try {
                return new InputStreamImpl(new FileInputStream(m_file));
            } catch (FileNotFoundException e) {
                throw new InputNotFoundException(m_file.getPath());
            }
        }
    }
}
