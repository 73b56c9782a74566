/*
 * Tests how toolkit components bind to data rows, without Android. A TextComponent reads its value
 * from a named attribute of its row, writes it back on updateRow, and judges validity by
 * nullability. It also follows key-based deletion events. A DateFormatComponent gets its formatter
 * from the registered client UI factory. A small map-backed DataRow supplies the data, and dynamic
 * proxies supply metadata, dates and the factory.
 */
package com.telrebex.application.toolkit.ui.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telrebex.application.toolkit.ui.CoreClientUIRegistry;
import com.telrebex.application.toolkit.ui.model.DataModelChangeEvent;
import com.telrebex.application.toolkit.ui.model.DataModelChangeListener;
import com.telrebex.application.toolkit.ui.platform.IClientUIFactory;
import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.IFormat;
import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataRowEvent;
import com.telrebex.common.toolkit.bl.datasource.DataSourceEventType;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class ComponentTest
{
    /** A row holding string values by attribute name; null values are stored as null. */
    private static class MapRow implements DataRow
    {
        /**
         * Visible to the tests, so they can tell a key written with null from one never written,
         * which getString cannot.
         */
        final Map<String, String> values = new HashMap<String, String>();

        MapRow(String attribute, String value) { values.put(attribute, value); }

        public String getString(String attribute) { return values.get(attribute); }
        public void updateString(String attribute, String value) { values.put(attribute, value); }
        public void updateNull(String attribute) { values.put(attribute, null); }
        /**
         * Every row reports the same key unless a test overrides it, as the deletion test does.
         */
        public String getKeyString() { return "k"; }
        public void applyUpdates() { }
        public void cancelUpdates() { }
        public void delete() { }
        public DataObjectMetaData getObjectMetaData() { return null; }
        /**
         * Index-based access throws, so a test passes only if the component reaches the row by
         * attribute name.
         */
        public String getString(int index) { throw new UnsupportedOperationException(); }
        public boolean isDeleted() { return false; }
        public boolean isNull(int index) { throw new UnsupportedOperationException(); }
        public boolean isNull(String attribute) { return values.get(attribute) == null; }
        public boolean isUpdated() { return false; }
        public boolean isUpdated(int index) { return false; }
        public boolean isUpdated(String attribute) { return false; }
        public void updateNull(int index) { throw new UnsupportedOperationException(); }
        public void updateString(int index, String value) { throw new UnsupportedOperationException(); }
    }

    @Test
    public void bindsValueToRowAndBack()
    {
        TextComponent c = new TextComponent(null, "name");
        c.addAttribute("Person.Name");
        // Not nullable, so a null value will make the component invalid.
        c.setNullable(false);
        MapRow row = new MapRow("Person.Name", "Ann");
        c.setRow(row);
        assertTrue(c.hasRow());
        // setRow loads the attribute's value at once, and getText shows the same string.
        assertEquals("Ann", c.getValue());
        assertEquals("Ann", c.getText());
        assertTrue(c.isValid());

        c.setValue("Bo");
        c.updateRow();
        assertEquals("Bo", row.getString("Person.Name"));
        c.setValue(null);
        // A null value is invalid here, but updateRow below still writes it.
        assertFalse(c.isValid());
        c.updateRow();
        // The key is present with a null value: the null reached the row through updateNull or
        // updateString, not by removing the attribute.
        assertTrue(row.values.containsKey("Person.Name"));
        assertNull(row.getString("Person.Name"));

        // A silent row switch still reloads the value, so Cy replaces the null and the component
        // is valid again.
        c.setRowSilentAndUpdateValue(new MapRow("Person.Name", "Cy"));
        assertEquals("Cy", c.getValue());
        assertTrue(c.isValid());
        c.setRow(null);
        assertFalse(c.hasRow());
        // Unbinding clears the value rather than keeping the last row's.
        assertNull(c.getValue());
    }

    @Test
    public void silentSetterTakesTheKeyOfTheNewRow() throws Exception
    {
        // Every call on this metadata answers Person, so both rows and the event name the same
        // object type.
        final DataObjectMetaData person = (DataObjectMetaData)Proxy.newProxyInstance(DataObjectMetaData.class.getClassLoader(),
            new Class<?>[] { DataObjectMetaData.class }, (proxy, method, args) -> "Person");
        TextComponent c = new TextComponent(null, "name");
        c.addAttribute("Person.Name");
        c.setRow(new MapRow("Person.Name", "Ann") {
            public String getKeyString() { return "1"; }
            public DataObjectMetaData getObjectMetaData() { return person; } });
        c.setRowSilentAndUpdateValue(new MapRow("Person.Name", "Bo") {
            public String getKeyString() { return "2"; }
            public DataObjectMetaData getObjectMetaData() { return person; } });
        // The old row is deleted: the component now shows the new row and stays bound to it.
        c.handleDataChangeEvent(new DataRowEvent(DataSourceEventType.ROW_DELETED, person, "1", null));
        // The event names key 1, the first row's key. Binding and value stay as they were, so the
        // component no longer answers to the key it had before the silent switch.
        assertTrue(c.hasRow());
        assertEquals("Bo", c.getValue());
    }

    @Test
    public void emptyValueIsValidOnlyWhenNullableAndUnboundValueStays()
    {
        TextComponent c = new TextComponent(null, "label");
        c.setValue("");
        // A new component is nullable, since the empty string is accepted before
        // setNullable(false).
        assertTrue(c.isValid());
        c.setNullable(false);
        c.setValue("");
        // Once the component is not nullable, the empty string fails just as null would.
        assertFalse(c.isValid());
        c.setValue("x");
        assertTrue(c.isValid());

        // Without attributes the component keeps its value whatever row it is pointed at.
        c.setRowSilentAndUpdateValue(new MapRow("Person.Name", "Ann"));
        // With no attribute added there is nothing to read from the row, so x survives the switch.
        assertEquals("x", c.getValue());
    }

    @Test
    public void styleChangeShowsTheNewFormatEvenToAListenerThatReadsTheText()
    {
        // The platform formats a date as the number of the style it was made for.
        CoreClientUIRegistry.setClientUIFactory((IClientUIFactory)Proxy.newProxyInstance(IClientUIFactory.class.getClassLoader(),
            new Class<?>[] { IClientUIFactory.class }, (proxy, method, args) -> !method.getName().equals("createDateTimeFormat") ? null : new IFormat() {
                public String format(Object date) { return "style " + args[0]; }
                public String format(Object[] dates) { return null; } }));
        final DateFormatComponent c = new DateFormatComponent(null, "date");
        // Every method of this date returns null; the formatter above never reads it.
        c.setDate((IDate)Proxy.newProxyInstance(IDate.class.getClassLoader(), new Class<?>[] { IDate.class }, (proxy, method, args) -> null));
        // A bound label reads the text as soon as the component reports a change.
        c.addListener(new DataModelChangeListener() {
            // Reads the text while the component is still reporting the style change, which is the
            // case under test.
            public void modelChanged(DataModelChangeEvent event) { c.getText(); }
            public boolean isDisposed() { return false; } });
        c.setStyle(DateComponentStyles.DATE_SHORT);
        // The expected text names DATE_SHORT, so the formatter in use must be the one made for
        // that style, even though the listener read the text during the change.
        assertEquals("style " + DateComponentStyles.DATE_SHORT, c.getText());
    }
}
