package com.telrebex.common.core.bl.config;

import com.telrebex.common.core.bl.Persistable;
import com.telrebex.common.toolkit.bl.io.DataReader;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.platform.ErrorCodes;

/**
 * An XML element. These are used to parse and interpret the configuration data.
 */
public final class Element implements ConfigElement,Persistable {

    private String mi_name;
    private int mi_size;
    private String mi_value;
    private int mi_ptr,mi_ptr2;
    private String mi_strings[];
    private int mi_nodes[];
    private boolean mi_sorted;

    public Element() {}
    private Element(String strings[],int nodes[],boolean sorted) throws ConfigException {
        this(0,0,strings,nodes,sorted);
        // Only a root node named "#document" is accepted.
        if (!"#document".equals(getName())) throw new ConfigException(ErrorCodes.ERR_CONFIGRESOURCE_INVALID_CONFIG);
    }
    private Element(int ptr,int ptr2,String strings[],int nodes[],boolean sorted) {
        mi_ptr = ptr;
        mi_ptr2 = ptr2;
        mi_strings = strings;
        mi_nodes = nodes;
        mi_sorted = sorted;
        initialize();
    }

    /**
     * Node layout at mi_ptr: the name slot, then the value slot, then the child count if flagged,
     * then the offsets of the children. String references are 1-based, so 0 means null.
     */
    private void initialize() {
        int nameIndex = mi_ptr;
        int combinedIndex = mi_ptr + 1;
        int sizeIndex = mi_ptr + 2;
        int size = 0;
        int index;
        if ((index = mi_nodes[nameIndex]) > 0) mi_name = mi_strings[index - 1];
        // The high bit of the value slot flags that a child count follows
        index = mi_nodes[combinedIndex];
        if (((index & 0x80000000) != 0)) {
            index &= 0x7FFFFFFF;
            size = mi_nodes[sizeIndex];
        }
        // Without the flag the element has no children. For example, a value slot of 0x80000003
        // gives value mi_strings[2] and reads the count from mi_ptr+2.
        mi_size = size;
        mi_value = (index > 0) ? mi_strings[index - 1] : null;
    }

    // Standard accessors ---------------------------------------

    /**
     * Element name.
     */
    public String getName() { return mi_name; }
    /**
     * Element value, or null if it has none.
     */
    public String getValue() { return mi_value; }

    private String getName(int index) {
        int nameIndex = mi_nodes[mi_ptr + 3 + index];
        String name = null;
        if ((nameIndex = mi_nodes[nameIndex]) > 0) name = mi_strings[nameIndex - 1];
        return name;
    }

    private String getValue(int index) {
        int combinedIndex = mi_nodes[mi_ptr + 3 + index] + 1;
        int size = mi_nodes[combinedIndex];
        // The child-count flag is masked off before the slot is used as a string reference.
        return ((size &= 0x7FFFFFFF) > 0) ?  mi_strings[size - 1] : null;
    }

    /**
     * When child is given, it is repointed and returned instead of allocating a new element, so
     * the caller's previous reference changes too. mi_ptr2 keeps the position in the parent so
     * that iteration can resume.
     */
    private Element getElement(int index,Element child) {
        Element element;
        if (index < 0) element = null;
        else {
            int elementIndex = mi_nodes[mi_ptr + 3 + index];
            if (child == null) element = new Element(elementIndex,index,mi_strings,mi_nodes,mi_sorted);
            else {
                child.mi_ptr = elementIndex;
                child.mi_ptr2 = index;
                child.initialize();
                element = child;
            }
        }
        return element;
    }

    /**
     * This is a binary search, so it requires children ordered by String.compareTo, with null
     * names first. For duplicate names it returns the first match.
     */
    private int indexOf(String name) {
        int index = -1;
        int index2 = mi_size;
        while (index + 1 != index2) {
            int i = (index + index2) / 2;
            String test = getName(i);
            int c = ((test == null) ? -1 : test.compareTo(name));
            if (c >= 0) index2 = i;
            else index = i;
        }
        return (index2 < mi_size && name.equals(getName(index2))) ? index2 : -1;
    }

    /**
     * Used to iterate over the sub-elements.
     * @param name Type of element to find; null if you want all of them.
     * @param last The last element returned (or null at the beginning).
     */
    public ConfigElement getNextElement(String name,ConfigElement last) {
        ConfigElement element;
        // The sorted shortcut applies only to the first lookup. Later calls scan on from
        // last.mi_ptr2 + 1, so last must be a child of this element.
        if (mi_sorted && name != null && last == null) element = getElement(indexOf(name),(Element)last);
        else {
            int index;
            int size = mi_size;
            if (last == null) index = 0;
            else index = ((Element)last).mi_ptr2 + 1;
            for (;index < size;index++) {
                if (name == null || name.equals(getName(index))) return getElement(index,(Element)last);
            }
            element = null;
        }
        return element;
    }
    
    /**
     * Gets the first sub-element with the given name. An exception is raised if it is missing.
     * @param name Type of element to find; null for any.
     */
    public ConfigElement getRequiredElement(String name) throws ConfigException {
        ConfigElement element = getNextElement(name,null);
        if (element == null) {
            if (name == null) throw new ConfigException(ErrorCodes.ERR_CONFIGRESOURCE_ELEMENT_NOT_FOUND);
            else throw new ConfigException(ErrorCodes.ERR_CONFIGRESOURCE_REQUIRED_ELEMENT_NOT_FOUND,name);
        }
        return element;
    }

    public ConfigElement getElement(String name) { return getNextElement(name,null); }

    private int getIndex(String name) {
        int index;
        // A null name matches the first child.
        if (!mi_sorted || name == null) {
            int i;
            int size = mi_size;
            for (i = 0;i < size;i++) {
                if (name == null || name.equals(getName(i))) return i;
            }
            index = -1;
        } else index = indexOf(name);
        return index;
    }
    
    /**
     * Gets the required sub-element value. An exception is raised if it is missing.
     */
    public String getRequiredValue(String name) throws ConfigException {
        int index = getIndex(name);
        if (index == -1) {
            if (name == null) throw new ConfigException(ErrorCodes.ERR_CONFIGRESOURCE_ELEMENT_NOT_FOUND);
            else throw new ConfigException(ErrorCodes.ERR_CONFIGRESOURCE_REQUIRED_ELEMENT_NOT_FOUND,name);
        }
        return getValue(index);
    }

    public String getValue(String name) {
        int index = getIndex(name);
        return ((index == -1) ? null : getValue(index));
    }

    public boolean hasElement(String name) { return (getIndex(name) != -1); }

    /**
     * The copy shares the same string and node arrays but is a separate element, so it is
     * unaffected by the reuse in getNextElement.
     */
    public ConfigElement getCopy() { return new Element(mi_ptr,mi_ptr2,mi_strings,mi_nodes,mi_sorted); }

    // ----------------------------------
    
    public static Element getRoot(DataReader input) throws IOException,ConfigException {
        // The stream holds: a string count, then each string as an unsigned-short length followed
        // by chars, then a node count with its ints, then the sorted flag. The input is always
        // closed.
        try {
            int i;
            int i2 = input.readInt();
            String strings[] = new String[i2];
            for (i = 0;i < i2;i++) {
                int i3 = input.readUnsignedShort();
                StringBuffer sb = new StringBuffer(i3);
                for (int i4 = 0;i4 < i3;i4++) sb.append(input.readChar());
                strings[i] = sb.toString();
            }
            i2 = input.readInt();
            int nodes[] = new int[i2];
            for (i = 0;i < i2;i++) nodes[i] = input.readInt();
            boolean sorted = input.readBoolean();
            return new Element(strings,nodes,sorted);
        } finally { input.close(); }
    }

}
