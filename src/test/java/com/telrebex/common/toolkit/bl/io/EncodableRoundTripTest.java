package com.telrebex.common.toolkit.bl.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.platform.Platform;
import org.junit.Test;

public class EncodableRoundTripTest
{
    private static final String TEXT = "a\u0000\u00e9\u20ac z";

    private interface Kind
    {
        FixedEncodableOutput out(OutputStream os);

        FixedEncodableInput in(InputStream is);
    }

    private static final Kind FIXED = new Kind()
    {
        public FixedEncodableOutput out(OutputStream os) { return new FixedEncodableOutput(os); }

        public FixedEncodableInput in(InputStream is) { return new FixedEncodableInput(is); }
    };

    private static Kind variable(final boolean bEmulateShortBug)
    {
        return new Kind()
        {
            public FixedEncodableOutput out(OutputStream os) { return new VariableEncodableOutput(bEmulateShortBug, os); }

            public FixedEncodableInput in(InputStream is) { return new VariableEncodableInput(bEmulateShortBug, is); }
        };
    }

    /** Every type, nulls, empties and the limits of each size, plus segments. */
    private static void writeAll(EncodableOutput eo, IDate date) throws IOException
    {
        eo.encodeByte(0);
        eo.encodeByte(255);
        eo.encodeBoolean(true);
        eo.encodeBoolean(false);
        eo.encodeShort(Short.MIN_VALUE);
        eo.encodeShort(Short.MAX_VALUE);
        eo.encodeShort((short)-1);
        eo.encodeInt(Integer.MIN_VALUE);
        eo.encodeInt(Integer.MAX_VALUE);
        eo.encodeInt(-1);
        eo.encodeInt(127);
        eo.encodeInt(128);
        eo.encodeLong(Long.MIN_VALUE);
        eo.encodeLong(Long.MAX_VALUE);
        eo.encodeLong(0);
        eo.encodeDate(date);
        eo.encodeString(null);
        eo.encodeString("");
        eo.encodeString(TEXT);
        eo.encodeByteArray(null);
        eo.encodeByteArray(new byte[0]);
        eo.encodeByteArray(new byte[] {9, 8, 7, 6}, 1, 2);
        eo.encodeNullSegment();
        EncodableOutput seg = eo.encodeSegment();
        seg.encodeString("outer");
        EncodableOutput inner = seg.encodeSegment();
        inner.encodeInt(77);
        inner.close();
        seg.encodeLong(-5);
        // written to the parent while the segment is still open: must come after it
        eo.encodeInt(42);
        seg.close();
        EncodableOutput detached = eo.encodeSegment();
        detached.encodeString("detached");
        detached.close();
        eo.encodeString("end");
    }

    private static void readAll(Kind kind, EncodableInput ei, IDate date) throws IOException
    {
        assertEquals(0, ei.decodeByte());
        assertEquals(255, ei.decodeByte());
        assertTrue(ei.decodeBoolean());
        assertFalse(ei.decodeBoolean());
        assertEquals(Short.MIN_VALUE, ei.decodeShort());
        assertEquals(Short.MAX_VALUE, ei.decodeShort());
        assertEquals(-1, ei.decodeShort());
        assertEquals(Integer.MIN_VALUE, ei.decodeInt());
        assertEquals(Integer.MAX_VALUE, ei.decodeInt());
        assertEquals(-1, ei.decodeInt());
        assertEquals(127, ei.decodeInt());
        assertEquals(128, ei.decodeInt());
        assertEquals(Long.MIN_VALUE, ei.decodeLong());
        assertEquals(Long.MAX_VALUE, ei.decodeLong());
        assertEquals(0, ei.decodeLong());
        assertEquals(date.getTime(), ei.decodeDate().getTime());
        assertNull(ei.decodeString());
        assertEquals("", ei.decodeString());
        assertEquals(TEXT, ei.decodeString());
        assertNull(ei.decodeByteArray());
        assertArrayEquals(new byte[0], ei.decodeByteArray());
        assertArrayEquals(new byte[] {8, 7}, ei.decodeByteArray());
        assertNull(ei.decodeSegment());
        EncodableInput seg = ei.decodeSegment();
        assertEquals("outer", seg.decodeString());
        EncodableInput inner = seg.decodeSegment();
        assertEquals(77, inner.decodeInt());
        inner.close();
        assertEquals(-5, seg.decodeLong());
        assertEquals(-1, seg.read());
        seg.close();
        assertEquals(42, ei.decodeInt());
        InputStream detached = ei.decodeDetachedSegment();
        assertEquals("end", ei.decodeString());
        assertEquals("detached", kind.in(detached).decodeString());
        assertEquals(-1, ei.read());
    }

    private static void roundTrip(Kind kind) throws IOException
    {
        IDate date = Platform.createDate(1234567890123L, true);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        FixedEncodableOutput eo = kind.out(bytes);
        writeAll(eo, date);
        eo.close();
        byte[] data = bytes.toByteArray();
        readAll(kind, kind.in(new ByteArrayInputStream(data)), date);

        // cut short, the input ends with EOFException
        byte[] cut = new byte[data.length - 2];
        System.arraycopy(data, 0, cut, 0, cut.length);
        EncodableInput ei = kind.in(new ByteArrayInputStream(cut));
        try
        {
            readAll(kind, ei, date);
            fail();
        }
        catch (EOFException expected)
        {
        }
    }

    @Test
    public void fixedRoundTrip() throws IOException
    {
        roundTrip(FIXED);
    }

    @Test
    public void variableRoundTrip() throws IOException
    {
        roundTrip(variable(false));
        roundTrip(variable(true));
    }

    @Test
    public void fixedWidthsAreBigEndian() throws IOException
    {
        ByteArrayFixedEncodableOutput eo = new ByteArrayFixedEncodableOutput();
        eo.encodeShort((short)0x0102);
        eo.encodeInt(0x03040506);
        eo.encodeLong(0x0708090A0B0C0D0EL);
        eo.encodeString("A");
        eo.encodeByteArray(null);
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 0, 0, 0, 1, 'A', -1, -1, -1, -1},
            eo.toByteArray());
        byte[] b = new byte[6];
        FixedEncodableOutput.encodeInt(b, 1, -2);
        assertEquals(-2, FixedEncodableInput.decodeInt(b, 1));
    }
}
