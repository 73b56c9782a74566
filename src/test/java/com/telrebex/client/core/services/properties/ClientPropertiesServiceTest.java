/*
 * Checks that a properties failure surfaces from ClientImpl.start. The input connection throws the
 * same IOException instance on every open, and start must then fail with a ClientException whose
 * cause is exactly that instance. Robolectric supplies the Android application context, which is
 * set on the platform before the client is built.
 */
package com.telrebex.client.core.services.properties;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.telrebex.android.core.platform.ClientCorePlatformImpl;
import com.telrebex.client.core.bl.ClientImpl;
import com.telrebex.client.toolkit.bl.ClientException;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.InputConnection;
import com.telrebex.common.toolkit.bl.io.InputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class ClientPropertiesServiceTest
{
    @Test
    public void propertiesThatCannotBeReadFailTheStartWithTheirError() throws Exception
    {
        ClientCorePlatformImpl.setApplicationContext(RuntimeEnvironment.getApplication());
        final IOException unreadable = new IOException("unreadable");
        ClientImpl client = new ClientImpl(null, null, new InputConnection() {
            // Always throwing the one prepared instance is what lets assertSame identify it as the
            // cause.
            public InputStream openInputStream() throws IOException { throw unreadable; }
            public boolean isClosed() { return false; }
            public void close() { }
        });
        try {
            client.start();
            // Reached only if start returned normally.
            fail();
        }
        catch (ClientException e) {
            assertSame(unreadable, e.getCause());
        }
    }
}
