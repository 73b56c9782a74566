/*
 * Stand-in bank server (stubs/server): the VRPC layer. It loads the same metadata file the app
 * loads (ConfigStore -> RequestReplyFactoryMetaData), reads a request's row sets by object and
 * attribute name, and builds the reply row sets in metadata order: one entry per output object,
 * each row the values of its attributes in attribute order, without the attributes the app
 * computes itself (VScript attributes come after the others and are left out).
 */
package bankserver;

import com.telrebex.common.core.bl.datasource.config.ConfigStore;
import com.telrebex.common.core.bl.datasource.config.ObjectInfo;
import com.telrebex.common.core.bl.datasource.config.RequestReplyFactoryMetaData;
import com.telrebex.common.core.bl.vrpc.VRPCMessage2;
import com.telrebex.common.toolkit.bl.Array;
import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.io.DataReader;
import com.telrebex.common.toolkit.bl.vrpc.VRPCMetaData;
import com.telrebex.common.toolkit.messages.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Vrpc
{
    private final RequestReplyFactoryMetaData m_meta;

    private Vrpc(RequestReplyFactoryMetaData meta)
    {
        m_meta = meta;
    }

    /**
     * Loads the metadata from base + ".1", the app's asset: a part marker byte (0 = plain), then
     * what ConfigStore reads. Read from the file directly, so it works under any platform.
     */
    static Vrpc load(String base) throws Exception
    {
        final byte[] bytes = java.nio.file.Files.readAllBytes(new java.io.File(base + ".1").toPath());
        if (bytes.length == 0 || bytes[0] != 0)
            throw new java.io.IOException(base + ".1 is not a plain VRPC metadata file");
        DataReader reader = new DataReader() {
            private int m_next = 1;

            public int read()
            {
                return m_next < bytes.length ? bytes[m_next++] & 0xff : -1;
            }
        };
        return new Vrpc((RequestReplyFactoryMetaData)new ConfigStore().read(reader));
    }

    RequestReplyFactoryMetaData getMetaData()
    {
        return m_meta;
    }

    /** Runs one request against the bank; a failure of the server itself becomes the error form. */
    Message call(Bank bank, Bank.SignOn signOn, VRPCMessage2 request)
    {
        try {
            Call call = new Call(m_meta.getVRPCMetaData(request.getVRPCName()), request.getRowSets());
            bank.handle(request.getVRPCName(), call, signOn);
            return call.reply(request.getUID());
        } catch (Exception e) {
            e.printStackTrace();
            return new VRPCMessage2(request.getUID(), "Server error: " + e);
        }
    }

    /** Short attribute name: "AuthenRes.AuthenState" -> "AuthenState". */
    private static String shortName(String full)
    {
        return full.substring(full.indexOf('.') + 1);
    }

    private static int plainAttributeCount(DataObjectMetaData object)
    {
        ObjectInfo info = (ObjectInfo)object;
        return info.getAttributeCount() - info.getVScriptAttributeCount() - info.getLinkedAttributeCount();
    }

    /** One call: the request rows by object, and the reply rows being built. */
    static final class Call
    {
        private final VRPCMetaData m_meta;
        private final Map<String, List<Map<String, String>>> m_in = new HashMap<String, List<Map<String, String>>>();
        private final Map<String, List<Map<String, String>>> m_out = new LinkedHashMap<String, List<Map<String, String>>>();
        private int m_key;

        Call(VRPCMetaData meta, Array rowSets) throws Exception
        {
            m_meta = meta;
            int count = rowSets == null ? 0 : Math.min(rowSets.size(), meta.getInputObjectMetaDataCount());
            for (int i = 0; i < count; i++) {
                DataObjectMetaData object = meta.getInputObjectMetaData(i);
                List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
                Array table = (Array)rowSets.getElement(i);
                for (int r = 0; r < table.size(); r++) {
                    Array record = (Array)table.getElement(r);
                    Map<String, String> row = new HashMap<String, String>();
                    for (int c = 0; c < record.size() && c < object.getAttributeCount(); c++)
                        row.put(shortName(object.getAttribute(c).getName()), (String)record.getElement(c));
                    rows.add(row);
                }
                m_in.put(object.getName(), rows);
            }
        }

        String name()
        {
            return m_meta.getName();
        }

        /** Rows of an input object (empty when the app sent none). */
        List<Map<String, String>> rows(String object)
        {
            List<Map<String, String>> rows = m_in.get(object);
            return rows != null ? rows : new ArrayList<Map<String, String>>();
        }

        /** Value of an attribute in the first row of an input object, or null. */
        String in(String object, String attribute)
        {
            List<Map<String, String>> rows = rows(object);
            return rows.isEmpty() ? null : rows.get(0).get(attribute);
        }

        /** Input rows of an object whose v_vms_link_field_attr_ is the given parent field. */
        Map<String, String> linked(String object, String linkField)
        {
            for (Map<String, String> row : rows(object))
                if (linkField.equals(row.get("v_vms_link_field_attr_")))
                    return row;
            return null;
        }

        /** Adds a reply row to an output object; it gets its own row key. */
        Map<String, String> add(String object)
        {
            try {
                m_meta.getOutputObjectMetaData(object);
            } catch (Exception e) {
                throw new IllegalArgumentException(name() + " has no reply object " + object);
            }
            List<Map<String, String>> rows = m_out.get(object);
            if (rows == null) {
                rows = new ArrayList<Map<String, String>>();
                m_out.put(object, rows);
            }
            Map<String, String> row = new HashMap<String, String>();
            row.put("v_vms_key_attr_", object + "_" + (++m_key));
            rows.add(row);
            return row;
        }

        /**
         * Adds a row linked to a parent row: its key, where the object has a link attribute, and
         * the parent's field.
         */
        Map<String, String> add(String object, Map<String, String> parent, String linkField)
        {
            Map<String, String> row = add(object);
            if (has(object, "v_vms_link_attr_"))
                row.put("v_vms_link_attr_", parent.get("v_vms_key_attr_"));
            if (linkField != null)
                row.put("v_vms_link_field_attr_", linkField);
            return row;
        }

        private boolean has(String object, String attribute)
        {
            try {
                return ((ObjectInfo)m_meta.getOutputObjectMetaData(object)).getAttributeIndex(object + "." + attribute,
                    false) >= 0;
            } catch (Exception e) {
                return false;
            }
        }

        /** The business error the app shows: a VRPCError row. */
        void error(String message)
        {
            Map<String, String> row = add("VRPCError");
            row.put("Message", message);
            row.put("StackTrace", "");
        }

        boolean hasReply(String object)
        {
            return m_out.containsKey(object);
        }

        VRPCMessage2 reply(String uid) throws Exception
        {
            List<String> strings = new ArrayList<String>();
            Map<String, Integer> index = new HashMap<String, Integer>();
            Array rowSets = new Array();
            int count = m_meta.getOutputObjectMetaDataCount();
            for (int i = 0; i < count; i++) {
                DataObjectMetaData object = m_meta.getOutputObjectMetaData(i);
                int columns = plainAttributeCount(object);
                Array table = new Array();
                List<Map<String, String>> rows = m_out.get(object.getName());
                if (rows != null) {
                    for (Map<String, String> row : rows) {
                        Map<String, String> left = new HashMap<String, String>(row);
                        Array record = new Array(columns);
                        for (int c = 0; c < columns; c++) {
                            String value = left.remove(shortName(object.getAttribute(c).getName()));
                            Integer id = null;
                            if (value != null) {
                                id = index.get(value);
                                if (id == null) {
                                    id = Integer.valueOf(strings.size());
                                    strings.add(value);
                                    index.put(value, id);
                                }
                            }
                            record.add(id);
                        }
                        if (!left.isEmpty())
                            throw new IllegalArgumentException(name() + "." + object.getName() + " has no " + left.keySet());
                        table.add(record);
                    }
                }
                rowSets.add(table);
            }
            return new VRPCMessage2(uid, strings.toArray(new String[strings.size()]), rowSets);
        }
    }
}
