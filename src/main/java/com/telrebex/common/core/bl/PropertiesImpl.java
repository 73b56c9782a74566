package com.telrebex.common.core.bl;

import com.telrebex.common.toolkit.bl.IProperty;
import com.telrebex.common.toolkit.bl.Properties;
import com.telrebex.common.toolkit.bl.PropertyNotFoundException;
import com.telrebex.common.toolkit.bl.StringTools;
import com.telrebex.common.toolkit.bl.io.Connection;
import com.telrebex.common.toolkit.bl.io.DataOutputStream;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.InputConnection;
import com.telrebex.common.toolkit.bl.io.InputNotFoundException;
import com.telrebex.common.toolkit.bl.io.InputStream;
import com.telrebex.common.toolkit.bl.io.OutputConnection;
import com.telrebex.common.toolkit.platform.ErrorCodes;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Implementation of {@link Properties}.
 */
public class PropertiesImpl 
            implements Properties, IProperty {

    ///////////////////////////////////////////////////////////////////////////
    // Constants.
    //

    private static final char SEPARATOR = '$';
    
    private static char[] s_hexChar = {
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 
        'A', 'B', 'C', 'D', 'E', 'F'
    };

    //////////////////////////////////////////////////////////////////////
    // Instance data.
    //

    private ArrayImpl m_items;          // array of all items
    private boolean m_propertiesChanged;// true if value has changed since last set changed
    private final PropertiesImpl m_parent;       // traversal back to the root of the hierarchy
    private final PropertiesImpl m_defaults;     // default Properties object, if any
    private final String m_name;        // configuration key
    private String m_value;          // configuration value


    //////////////////////////////////////////////////////////////////////
    // Constructors.
    //

    public PropertiesImpl(PropertiesImpl defaults) {
        // Root item: it has no parent and no name, so getFullName and writeTitle skip it and
        // top-level keys are written without a prefix.
        this(null, defaults, null, null);
    }

    private PropertiesImpl(PropertiesImpl parent, PropertiesImpl defaults, String name) {
        this(parent, defaults, name, null);
    }

    /**
     * Linking to the parent happens here, so a child built by getProperties is already in the
     * parent's list when it is returned.
     */
    private PropertiesImpl(PropertiesImpl parent, PropertiesImpl defaults, String name, String value) {
        m_parent = parent;
        m_defaults = defaults;
        m_name = name;
        m_value = value;

        if (parent != null) {
            parent.add(this);
        }
    }


    //////////////////////////////////////////////////////////////////////
    // Compound Methods.
    //

    /**
     * Returns the name of the configuration item.
     *
     * @return  the name of the configuration item
     */
    @Override
    public final String getName() {
        return m_name;
    }


    /**
     * Returns the full name of the configuration item, 
     * including the path of its parents.
     *
     * @return  the full name of the configuration item
     */
    public String getFullName() {
        // Collects names from this item up to the root, then joins them root first with SEPARATOR,
        // e.g. "a$b$c". Items with a null name, such as the root, are left out.
        ArrayImpl names = new ArrayImpl();

        for (PropertiesImpl pc = this; pc != null; pc = pc.m_parent) {
            if (pc.m_name != null) {
                names.add(pc.m_name);
            }
        }

        StringBuffer sb = new StringBuffer();
        for (int i = names.size()-1; i >= 0; --i) {
            if (sb.length() > 0) {
                sb.append(SEPARATOR);
            }
            sb.append((String)names.getElement(i));
        }

        return sb.toString();
    }


    /**
     * Returns the value of the configuration item.
     * If the value has not been set for this item, but a value 
     * has been set for the matching item in the default configuration, 
     * then that value will be returned.
     *
     * @return  the value of the configuration item
     */
    @Override
    public final String getValue() {
        // Defaults are looked up one level only: this reads the default item's own m_value, not
        // that item's defaults.
        return m_value != null ? m_value 
                               : m_defaults != null ? m_defaults.m_value
                                                    : null;
    }


    /**
     * Sets the value of the configuration item.
     *
     * @param   newValue    the new value of the configuration item
     */
    public final void setValue(String newValue) {
        // The comparison is against the effective value, defaults included, so setting the
        // inherited default value leaves m_value null and the changed flag untouched.
        String value = getValue();
        // The identity test covers both values being null; equals is only reached with a non-null
        // newValue.
        if (newValue != value && (newValue == null || !newValue.equals(value))) {
            m_value = newValue;
            m_propertiesChanged = true;
        }
    }


    /**
     * Determines if the values of this configuration item, 
     * or any of its sub-items, have been changed since the last reset.
     *
     * @return  true if this configuration item, or any of its
     *          sub-items, has changed since the last reset
     */
    @Override
    public final boolean propertiesChanged() {
        // A child's change is copied into this item's own flag, so once true it stays true until
        // clearChanges runs.
        if (!m_propertiesChanged &&
            m_items != null) {

            int c = m_items.size();
            for (int i = 0; (i < c) && !m_propertiesChanged; ++i) {
                m_propertiesChanged = ((Properties)m_items.getElement(i)).propertiesChanged();
            }
        }

        return m_propertiesChanged;
    }


    /**
     * Resets the changed flag of this configuration item and all its sub-items 
     * to indicate that none of them have changed.
     */
    protected final void clearChanges() {
        // Must reset the whole subtree, because propertiesChanged caches child results in each
        // parent's flag.
        m_propertiesChanged = false;

        if (m_items != null) {
            for (int i = 0, c = m_items.size(); i < c; ++i) { 
                ((PropertiesImpl)m_items.getElement(i)).clearChanges(); 
            }
        }
    }


    /**
     * Reads the configuration item from the specified connection.
     *
     * @param   connection  the connection to read from
     * @return  true if the file was read successfully
     */
    public final boolean read(Connection connection)
                          throws IOException {

        // Returns false, without error, when the connection cannot be read or the input does not
        // exist. Other IOExceptions propagate, and the stream is closed either way.
        if (connection instanceof InputConnection) {
            InputStream is = null;
            try {
                is = ((InputConnection)connection).openInputStream();
                read(is); return true;
            } 
            catch (InputNotFoundException onf) { // fine
            } 
            finally {
                if (is != null) is.close();
            }
        }

        return false;
    }


    /**
     * Reads the configuration item from the specified stream.
     *
     * @param   is  the stream to read from
     */
    public final void read(InputStream is)
                throws IOException {
        
        // Parses entries of the form name=value or name:value, one per line. A single buffer holds
        // the name and is then reused for the value; it doubles when full, e.g. 80 to 160 chars.
        char[] b = new char[80];
        int i = is.read();
        
        // Each pass handles one blank, one comment line or one entry; i always holds the next
        // unread character, or -1 at end of input.
        while (true) {
            switch (i) {
                case -1:
                    return;
                
                case  9: // \t
                case 10: // \n
                case 13: // \r
                case 32: // space
                    i = is.read();
                    continue;
                
                // Only a '!' or '#' at the start of an entry makes a comment; the rest of that
                // line is skipped.
                case 33: // ! comment
                case 35: // # comment
                    do {
                        i = is.read();
                    } while (i >= 0 && i != 10 && i != 13);
                    continue;
                
                default:
                    int bc = 0;
                    // A name ends at '=', ':', a blank or a line end. Names have no escape
                    // handling, so they cannot contain these characters.
                    while ((i >= 0) && 
                           (i != 61) && 
                           (i != 58) && 
                           (i != 32) && 
                           (i !=  9) && 
                           (i != 10) && 
                           (i != 13)) {
                        
                        if (bc >= b.length) {
                            char[] c = new char[2 * b.length];
                            Platform.arraycopy(b, 0, c, 0, b.length);
                            b = c;
                        }
                        
                        b[bc++] = (char)i;
                        i = is.read();
                    }
                    
                    for ( ; (i == 32) || (i == 9); i = is.read()); // skip blanks
                    
                    // Only one separator character is consumed, so "a = = b" gives the value "=
                    // b".
                    if ((i == 61) || (i == 58)) { // = or :
                        i = is.read();
                    }
                    
                    for ( ; (i == 32) || (i == 9); i = is.read()); // skip blanks
                    
                    // A line with no separator still creates an entry, with an empty value.
                    String name = new String(b, 0, bc);
                    
                    // the value reuses the buffer of the name
                    int vc = 0;
                    while (i >= 0 && i != 10 && i != 13) {
                        int ch;
                        decode: {
                            if (i == 92) { // \ escape character
                                ch = is.read();
                                switch (ch) {
                                    // Backslash-newline joins the next line onto the value, after
                                    // its leading blanks are skipped below.
                                    case 10:
                                        break;
                                    // Backslash before \r also joins lines. If the next character
                                    // is not \n or a blank, it is kept and parsed as the start of
                                    // the continued value.
                                    case 13:
                                        i = is.read();
                                        if ((i != 10) && (i != 32) && (i != 9)) {
                                            continue;
                                        }
                                        break;
                                    case 110: i = is.read(); ch = 10; break decode;    // n
                                    case 114: i = is.read(); ch = 13; break decode;    // r
                                    case 116: i = is.read(); ch =  9; break decode;    // t
                                    // Any number of 'u' letters may come before the hex digits.
                                    case 117: {                                        // u
                                        int c;
                                        do {
                                            c = is.read();
                                        } while (c == 117); // u

                                        // Up to four hex digits are folded in 4 bits at a time,
                                        // e.g. "0041" gives 0x41. A non-hex character stops the
                                        // folding.
                                        ch = 0; // char value
                                        i = 0;
                                        
                                        boolean validNumber = true;
                                        for (int k = 0; (k < 4) && validNumber; ++k) {
                                            i = is.read();
                                            switch (c) {
                                                case 48: case 49: case 50: case 51: case 52: // 0..4
                                                case 53: case 54: case 55: case 56: case 57: // 5..9
                                                    ch = ((ch << 4) + c - 48); break;        // 0
                                                                                      
                                                case 65: case 66: case 67: case 68: case 69: case 70:// A..F
                                                    ch = ((ch << 4) + 10 + c - 65);         // A
                                                    break;
                                                    
                                                case 97: case 98: case 99: case 100: case 101: case 102: // a..f
                                                    ch = ((ch << 4) + 10 + c - 97);         // a
                                                    break;
                                                    
                                                default:
                                                    validNumber = false;
                                                    break;
                                            }
                                            
                                            if (validNumber) {
                                                c = i;
                                            }
                                        }

                                        break decode;
                                    }
                                    
                                    // Any other escaped character stands for itself, e.g. "\="
                                    // gives '=' and "\\" gives a backslash.
                                    default:
                                        i = is.read();
                                        break decode;
                                }

                                // line continuation: skip the leading blanks of the next line
                                do {
                                    i = is.read();
                                } while ((i == 32) || (i == 9));
                                continue;
                            }

                            ch = i;
                            i = is.read();
                        }
                        
                        // Same growth rule as for the name. The name was already copied into a
                        // String, so the buffer can be overwritten.
                        if (vc >= b.length) {
                            char[] c = new char[2 * b.length];
                            Platform.arraycopy(b, 0, c, 0, b.length);
                            b = c;
                        }
                        
                        b[vc++] = (char)ch;
                    }

                    String value = new String(b, 0, vc);
                    // The name may contain SEPARATOR to address nested items; put walks or creates
                    // each level.
                    put(name, value);
                    continue;
            } 
        }
    }


    /**
     * Writes the configuration item to the specified connection.
     *
     * @param   connection  the connection to write to
     */
    protected final void write(Connection connection)
                          throws IOException {

        // Writes nothing when the connection is not an OutputConnection. The stream is closed even
        // if writing fails.
        if (connection instanceof OutputConnection) {
            DataOutputStream os = null; 
            try {
                os = (DataOutputStream)((OutputConnection)connection).openOutputStream();
                write(os);
            } 
            finally {
                if (os != null) os.close();
            }
        }
    }


    /**
     * Prints the path from the root down, with SEPARATOR only after an ancestor that printed a
     * name. The return value tells the caller whether a separator is needed.
     */
    private boolean writeTitle(DataOutputStream os)
                   throws IOException {

        boolean written = false;
        
        if (m_parent != null) {
            if (m_parent.writeTitle(os)) {
                os.print(SEPARATOR);
            }
        }

        if (m_name != null) {
             os.print(m_name);
             written = true;
        }
        
        return written;
    }


    /**
     * Only the low 4 bits are used, so shifted values such as c >> 12 select a single hex digit.
     */
    private static char hexChar(int i) {
        return s_hexChar[i & 0xF];
    }


    /**
     * Writes the configuration item to the specified stream.
     *
     * @param   os  the stream to write to
     */
    public final void write(DataOutputStream os)
                throws IOException {

        // Only values set on this item are written; values that come only from defaults are not
        // saved.
        if (m_value != null) {
            writeTitle(os); 
            os.print('=');
        
            for (int c, i = 0, l = m_value.length(); i < l; ++i) {
                switch ((c = m_value.charAt(i))) {
                    case '\\':
                        os.write('\\');
                        os.write('\\');
                        break;
                    case '\t':
                        os.write('\\');
                        os.write('t');
                        break;
                    case '\n':
                        os.write('\\');
                        os.write('n');
                        break;
                    case '\r':
                        os.write('\\');
                        os.write('r');
                        break;

                    default:
                        if ((c < 0x20) || (c >= 0x7f)) {
                            os.write('\\');
                            os.write('u');
                            os.write(hexChar(c >> 12)); // 0x1000 -> 0x1
                            os.write(hexChar(c >> 8));  // 0x0100 -> 0x01
                            os.write(hexChar(c >> 4));  // 0x0010 -> 0x001
                            os.write(hexChar(c));       // 0x0001 -> 0x0001
                        } else {
                            if ((c == ' ') && (i == 0)) {
                                os.write('\\'); // keep a leading blank from being skipped on read
                            }
                            os.write(c);
                        }
                        break;
                }
            }

            os.println();
        }

        // Children are written after their parent, each line carrying its full '$' path.
        if (m_items != null) {
            for (int i = 0, c = m_items.size(); i < c; ++i) {
                ((PropertiesImpl)m_items.getElement(i)).write(os);
            }
        }
    }


    //
    // Default configuration.
    //

    /**
     * This routine will place the specified name and value 
     * into the default configuration.
     *
     * @param   name    the name of the item
     * @param   value   the value of the item
     */
    private void put(String name, String value) {
        // Splits the name on SEPARATOR, e.g. "a$b$c" walks or creates a, then b, then c, and
        // assigns the value to c.
        char[] c = name.toCharArray();
        int s = 0;
        PropertiesImpl pc = this;

        for (int i = 0; i < c.length; ++i) {
            if (c[i] == SEPARATOR) {
                if (i > s) {
                    pc = (PropertiesImpl)pc.getProperties(new String(c, s, i - s), true);
                    s = i + 1;
                }
            }
        }

        pc = (PropertiesImpl)pc.getProperties(new String(c, s, c.length - s), true);
        // An item that already has a value is not overwritten and its changed flag is not set, so
        // the first value read for a name is kept.
        if (pc.m_value == null) {
            pc.m_value = value;
            pc.m_propertiesChanged = true;
        }
    }


    /**
     * This routine will set the specified name and value 
     * and commit the change.
     *
     * @param   name    the name of the item
     * @param   value   the value of the item
     * @return  the old value of the item, if any
     */
    private String write(String name, String value) {
        // Creates the item if needed and compares against the effective value, so writing the
        // current default does nothing and calls no commit.
        PropertiesImpl pc = (PropertiesImpl)getProperties(name, true);
        String ov = pc.getValue();
        
        if (value == ov || (value != null && value.equals(ov))) {
            ov = value;
        } 
        else {
            pc.m_propertiesChanged = true;
            pc.m_value = value;
            // commit runs only when the value actually changed.
            commit();
        }

        // Returns the previous effective value, or the same value when nothing changed.
        return ov;
    }


    /**
     * Reports that the default configuration of this 
     * configuration item has changed.
     */
    public void commit() {
        // Only walks up to the root. It does nothing there unless a subclass overrides it.
        if (m_parent != null) {
            m_parent.commit();
        }
    }


    //////////////////////////////////////////////////////////////////////
    // Hierarchy management.
    //

    private void add(PropertiesImpl item) {
        if (m_items == null) {
            m_items = new ArrayImpl();
        }

        // add and every indexOf call must use the same comparator, or lookups by name will miss
        // items.
        m_items.add(item, StringComparatorImpl.getInstance(true));
    }


    /**
     * Looks among the direct children first. On a miss, a child is created when the defaults have
     * a matching item or create is true. Even with create false, a name found only in defaults
     * therefore adds a child here that is linked to the default item.
     */
    @Override
    public final Properties getProperties(String name, boolean create) {
        if (m_items != null) {
            int i = m_items.indexOf(name, StringComparatorImpl.getInstance(true));
            if (i != -1) {
                return (Properties)m_items.getElement(i);
            }
        }

        // item was not found, so check defaults to see if it exists there
        PropertiesImpl pc = m_defaults == null ? null : (PropertiesImpl)m_defaults.getProperties(name, false);
        if (pc != null || create) {
            return new PropertiesImpl(this, pc, name);
        } else {
            return null;
        }
    }


    @Override
    public Properties getPropertiesWithCheck(String name) 
                      throws PropertyNotFoundException {

        Properties properties = getProperties(name, false);
        if (properties == null) {
            throw new PropertyNotFoundException(ErrorCodes.ERR_MISSING_PROPERTIES, name);
        }
        return properties;
    }

    //////////////////////////////////////////////////////////////////////
    // String items.
    //

    @Override
    public final String getString(String name, String d) {
        // Reading may add a child as a side effect when the name exists only in defaults (see
        // getProperties).
        PropertiesImpl pc = (PropertiesImpl)getProperties(name, false);
        return pc == null ? d : pc.getValue();
    }

    @Override
    public final String getStringWithCheck(String name) throws PropertyNotFoundException {
        PropertiesImpl pc = (PropertiesImpl)getProperties(name, false);
        if (pc == null) throw new PropertyNotFoundException(ErrorCodes.ERR_MISSING_PROPERTY, name);
        return pc.getValue();
    }

    @Override
    public final String setString(String name, String value) {
        return write(name, value);
    }

    //////////////////////////////////////////////////////////////////////
    // Integer items.
    //

    @Override
    public final int getInt(String name, int d) {
        PropertiesImpl pc = (PropertiesImpl)getProperties(name, false);
        return pc == null ? d : Platform.parseInt(pc.getValue());
    }

    @Override
    public final int getIntWithCheck(String name) throws PropertyNotFoundException {
        PropertiesImpl pc = (PropertiesImpl)getProperties(name, false);
        if (pc == null) throw new PropertyNotFoundException(ErrorCodes.ERR_MISSING_PROPERTY, name);
        return Platform.parseInt(pc.getValue());
    }

    @Override
    public final int setInt(String name, int value) {
        write(name, Platform.toString(value));
        return value;
    }

    //////////////////////////////////////////////////////////////////////
    // Long items.
    //

    @Override
    public final long getLong(String name, long d) {
        PropertiesImpl pc = (PropertiesImpl)getProperties(name, false);
        return pc == null ? d : Platform.parseLong(pc.getValue());
    }

    @Override
    public final long getLongWithCheck(String name) throws PropertyNotFoundException {
        PropertiesImpl pc = (PropertiesImpl)getProperties(name, false);
        if (pc == null) throw new PropertyNotFoundException(ErrorCodes.ERR_MISSING_PROPERTY, name);
        return Platform.parseLong(pc.getValue());
    }

    @Override
    public final long setLong(String name, long value) {
        write(name, Platform.toString(value));
        return value;
    }

    //////////////////////////////////////////////////////////////////////
    // Boolean items.
    //

    @Override
    public final boolean getBoolean(String name, boolean d) {
        PropertiesImpl pc = (PropertiesImpl)getProperties(name, false);
        return pc == null ? d : Platform.parseBoolean(pc.getValue());
    }

    @Override
    public final boolean getBooleanWithCheck(String name) throws PropertyNotFoundException {
        PropertiesImpl pc = (PropertiesImpl)getProperties(name, false);
        if (pc == null) throw new PropertyNotFoundException(ErrorCodes.ERR_MISSING_PROPERTY, name);
        return Platform.parseBoolean(pc.getValue());
    }

    @Override
    public final boolean setBoolean(String name, boolean value) {
        write(name, Platform.toString(value));
        return value;
    }

    //////////////////////////////////////////////////////////////////////
    // Discard items.
    //

    @Override
    public final void removeProperty(String name) {
        // Affects direct children only. If the defaults hold the same name, a later getProperties
        // call creates a new child linked to it.
        if (m_items != null) {
            int i = m_items.indexOf(name, StringComparatorImpl.getInstance(true));
            if (i != -1) {
                m_items.remove(i);
                m_propertiesChanged = true;
                commit();
            }
        }
    }

    @Override
    public final boolean containsProperty(String name) {
        // Unlike getProperties, this checks direct children only and ignores defaults.
        return m_items != null && m_items.indexOf(name, StringComparatorImpl.getInstance(true)) != -1;
    }

    //////////////////////////////////////////////////////////////////////
    // Misc.
    //

    /**
     * Provides a textual description of this configuration item, 
     * containing just the name of the configuration item.
     *
     * @return  the name of this configuration item.
     */
    @Override
    public final String toString() {
        // Keep this returning only the name: child lookups pass a name string to indexOf, and
        // StringComparatorImpl compares objects by their string form.
        return m_name;
    }

    //////////////////////////////////////////////////////////////////////
    // String Array Items.
    //

    @Override
    public String[] getStringArray(String name, String[] dflt) {
        PropertiesImpl pc = (PropertiesImpl)getProperties(name, false);
        return pc == null ? dflt : StringTools.splitString(pc.getValue());
    }


    @Override
    public String[] getStringArrayWithCheck(String name) throws PropertyNotFoundException {
        PropertiesImpl pc = (PropertiesImpl)getProperties(name, false);
        if (pc == null) throw new PropertyNotFoundException(ErrorCodes.ERR_MISSING_PROPERTY, name);
        return StringTools.splitString(pc.getValue());
    }


    @Override
    public String[] setStringArray(String name, String[] value) {
        // The array returned is built from the previous value that write returns, not from the new
        // value.
        return StringTools.splitString(write(name, joinString(value)));
    }


    /**
     * Joins the strings into one string, without quotes.
     *
     * @param items     array of Strings, which may be null
     * @return  one joined string, delimited by spaces
     */
    private static String joinString(String[] items) {
        // A null array stays null, so the item's value becomes null. An empty array gives an empty
        // string.
        String result = null;

        if (items != null) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0, c = items.length; i < c; ++i) {
                if (i > 0) sb.append(" ");
                sb.append(items[i]);
            }
            result = sb.toString();
        }

        return result;
    }


    /**
     * Returns the names of the child items of this configuration item.
     *
     * @return  the names of the child items of this configuration item.
     */
    @Override
    public String[] getKeys() {
        // Names are listed in the order of the child list. The array is empty when there are no
        // children.
        String[] names = new String[(m_items == null) ? 0 : m_items.size()];

        for (int i = 0; i < names.length; ++i) {
            names[i] = ((PropertiesImpl)m_items.getElement(i)).m_name;
        }

        return names;
    }


    //////////////////////////////////////////////////////////////////////
    // Accessors.
    //

    /**
     * Returns the parent of this configuration item.
     *
     * @return  the parent of this configuration item
     */
    public Properties getParent() {
        return m_parent;
    }


    /**
     * Returns the list of child items of this configuration item.
     *
     * @return  the list of child items of this configuration item.
     */
    public ArrayImpl getChildren() {
        // Returns the child list itself, not a copy, or null before any child has been added.
        return m_items;
    }


    // Implementation of IProperty.


    /**
     * Returns the property defined by the specified <code>propertyName</code>.
     * 
     * @param propertyName The name of the property to return.
     * @return the property defined by the specified <code>propertyName</code>.
     */
    @Override
    public IProperty getProperty(String propertyName) {
        return (IProperty)getProperties(propertyName, false);
    }

}
