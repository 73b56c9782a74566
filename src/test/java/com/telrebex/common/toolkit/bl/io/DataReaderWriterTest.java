package com.telrebex.common.toolkit.bl.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class DataReaderWriterTest
{
    private static final String TEXT = "h\u00e9\u0000\u20ac";

    @Test
    public void bigEndianRoundTrip() throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeShort(0x0102);
        out.writeInt(0x03040506);
        out.writeLong(0x0708090A0B0C0D0EL);
        out.writeChar('A');
        out.writeBoolean(true);
        out.writeString(TEXT);
        byte[] data = out.toByteArray();

        java.io.ByteArrayOutputStream expected = new java.io.ByteArrayOutputStream();
        java.io.DataOutputStream jdk = new java.io.DataOutputStream(expected);
        jdk.writeShort(0x0102);
        jdk.writeInt(0x03040506);
        jdk.writeLong(0x0708090A0B0C0D0EL);
        jdk.writeByte('A');
        jdk.writeBoolean(true);
        jdk.writeUTF(TEXT);
        assertArrayEquals(expected.toByteArray(), data);

        ByteArrayInputStream in = new ByteArrayInputStream(data);
        assertEquals(0x0102, in.readUnsignedShort());
        assertEquals(0x03040506, in.readInt());
        assertEquals(0x0708090A0B0C0D0EL, in.readLong());
        assertEquals('A', in.readChar());
        assertTrue(in.readBoolean());
        assertEquals(TEXT, in.readString());
    }

    @Test
    public void readPastEndThrowsEOF() throws Exception
    {
        ByteArrayInputStream in = new ByteArrayInputStream(new byte[] {1, 2, 3});
        try
        {
            in.readInt();
            fail();
        }
        catch (EOFException expected)
        {
        }
        ByteArrayInputStream utf = new ByteArrayInputStream(new byte[] {0, 5, 'a'});
        try
        {
            utf.readString();
            fail();
        }
        catch (EOFException expected)
        {
        }
    }

    @Test
    public void printWritesOneBytePerChar() throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.print("k=");
        out.print('v');
        out.println();
        assertArrayEquals(new byte[] {'k', '=', 'v', '\n'}, out.toByteArray());
    }

    @Test
    public void seekAfterResetGivesZerosNotOldBytes() throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {1, 2, 3}, 0, 3);
        out.reset();
        out.seek(3);
        assertArrayEquals(new byte[3], out.toByteArray());
    }
}
