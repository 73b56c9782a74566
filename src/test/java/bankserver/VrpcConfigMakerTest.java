package bankserver;

import static org.junit.Assert.assertArrayEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

public class VrpcConfigMakerTest
{
    /**
     * The VRPC metadata shipped in the app's assets (and loaded by the server) is the one the
     * generated FENMEBEX/VRPC classes declare; otherwise app and server index the row values of
     * a call differently. After a change there: java -cp target/classes bankserver.VrpcConfigMaker
     */
    @Test
    public void shippedMetadataMatchesTheGeneratedRequestClasses() throws Exception
    {
        ServerPlatform.install();
        byte[] made = VrpcConfigMaker.write(VrpcConfigMaker.build(new File("src/main/java/FENMEBEX/VRPC")));
        byte[] shipped = Files.readAllBytes(new File("src/main/assets/" + VrpcConfigMaker.ASSET_NAME + ".1").toPath());
        assertArrayEquals(made, Arrays.copyOfRange(shipped, 1, shipped.length));
    }
}
