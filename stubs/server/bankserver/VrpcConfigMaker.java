/*
 * Stand-in bank server (stubs/server): writes the VRPC metadata that the app loads through
 * ConfigStore (property YOUR_APP_ID$FENMEBEX.2.1.4$VRPC_CONFIG) and that the server loads too.
 * It reads the generated request classes under src/main/java/FENMEBEX/VRPC: one VRPC per folder,
 * its Request/<Object> folders are the input objects, its Reply/<Object> folders the output
 * objects, and each `new <Type>Attribute(owner, "name", "Object.name")` an attribute; one whose
 * source name is null is computed on the device and becomes a VScript attribute. The result is
 * built with the shared config classes (RequestReplyFactoryMetaData and its parts) and written in
 * the store format that ConfigStore reads.
 *
 *   java bankserver.VrpcConfigMaker [FENMEBEX/VRPC folder] [output file]
 * defaults: src/main/java/FENMEBEX/VRPC and src/main/assets/FENMEBEX_VRPC.1
 */
package bankserver;

import com.telrebex.common.core.bl.config.ConfigElement;
import com.telrebex.common.core.bl.config.ConfigException;
import com.telrebex.common.core.bl.datasource.config.ConfigStore;
import com.telrebex.common.core.bl.datasource.config.RequestReplyFactoryMetaData;
import com.telrebex.common.core.bl.objectstore.Storable;
import com.telrebex.common.core.bl.objectstore.Store;
import com.telrebex.common.toolkit.bl.io.DataWriter;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.platform.ErrorCodes;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class VrpcConfigMaker
{
    /** Asset base name; DataStream opens "<name>.1". */
    public static final String ASSET_NAME = "FENMEBEX_VRPC";
    static final String PROJECT_ID = "FENMEBEX.2.1.4";
    static final String VRPC_VERSION = "2.1.4";
    static final String CONFIG_VERSION = "1";

    /** new [package.]<Type>Attribute(owner, "name", null | "Object." + "name"). */
    private static final Pattern ATTRIBUTE = Pattern.compile(
        "new\\s+(?:[\\w.]+\\.)?(\\w+)Attribute\\s*\\(\\s*\\w+\\s*,\\s*\"(\\w+)\"\\s*,\\s*(null|\"[^\"]*\"(?:\\s*\\+\\s*\"[^\"]*\")*)\\s*\\)");
    private static final Pattern LITERAL = Pattern.compile("\"([^\"]*)\"");

    public static void main(String[] args) throws Exception
    {
        ServerPlatform.install();
        File dir = new File(args.length > 0 ? args[0] : "src/main/java/FENMEBEX/VRPC");
        File out = new File(args.length > 1 ? args[1] : "src/main/assets/" + ASSET_NAME + ".1");
        byte[] bytes = write(build(dir));
        out.getParentFile().mkdirs();
        FileOutputStream os = new FileOutputStream(out);
        try {
            os.write(0); // DataStream: 0 = raw part, anything else = gzip
            os.write(bytes);
        } finally {
            os.close();
        }
        System.out.println("wrote " + out + " (" + (bytes.length + 1) + " bytes)");
    }

    /** Builds the metadata from the generated classes in dir. */
    public static RequestReplyFactoryMetaData build(File dir) throws Exception
    {
        El root = new El("VRPC_FACTORY", null);
        root.add(new El("VERSION", CONFIG_VERSION));
        root.add(new El("VRPC_VERSION", VRPC_VERSION));
        root.add(new El("DOCUMENT", PROJECT_ID));
        String[] names = dir.list();
        Arrays.sort(names);
        for (String name : names) {
            File vrpcDir = new File(dir, name);
            if (!vrpcDir.isDirectory())
                continue;
            El vrpc = new El("VRPC", null);
            vrpc.add(new El("NAME", name));
            vrpc.add(objects("INPUT", new File(vrpcDir, "Request")));
            vrpc.add(objects("OUTPUT", new File(vrpcDir, "Reply")));
            root.add(vrpc);
        }
        // counted VScript attributes: every attribute the app declares has a row slot
        return RequestReplyFactoryMetaData.createVRPCFactoryMetaData(root, false, false, true);
    }

    private static El objects(String tag, File sideDir) throws java.io.IOException
    {
        El side = new El(tag, null);
        El objects = new El("OBJECTS", null);
        side.add(objects);
        String[] names = sideDir.isDirectory() ? sideDir.list() : new String[0];
        Arrays.sort(names);
        for (String objName : names) {
            File src = new File(new File(sideDir, objName), objName + "_.java");
            if (!src.isFile())
                continue;
            El object = new El("OBJECT", null);
            object.add(new El("NAME", objName));
            El attributes = new El("ATTRIBUTES", null);
            Matcher m = ATTRIBUTE.matcher(new String(Files.readAllBytes(src.toPath()), StandardCharsets.UTF_8));
            while (m.find()) {
                boolean computed = m.group(3).equals("null");
                String fullName = objName + "." + m.group(2);
                if (!computed) {
                    StringBuilder source = new StringBuilder();
                    Matcher literal = LITERAL.matcher(m.group(3));
                    while (literal.find())
                        source.append(literal.group(1));
                    fullName = source.toString();
                }
                if (attributes.find(fullName) != null)
                    continue;
                El attribute = new El("ATTRIBUTE", null);
                attribute.add(new El("NAME", fullName));
                El type = new El("TYPE", null);
                type.add(new El(typeTag(m.group(1)), null));
                attribute.add(type);
                attribute.add(new El("NULLABLE", null));
                if (computed)
                    attribute.add(new El("VSCRIPT", null));
                attributes.add(attribute);
                if (m.group(2).equals("v_vms_key_attr_") && !computed)
                    object.add(new El("KEY_ATTRIBUTE", fullName));
            }
            object.add(attributes);
            object.add(new El("LINKS", null));
            objects.add(object);
        }
        return side;
    }

    private static String typeTag(String attributeClass)
    {
        if (attributeClass.equals("ID"))
            return "ID_TYPE";
        return attributeClass.toUpperCase() + "_TYPE";
    }

    /** Store bytes of the metadata, without the DataStream part marker. */
    public static byte[] write(RequestReplyFactoryMetaData meta) throws IOException
    {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataWriter writer = new DataWriter() {
            public void write(int b)
            {
                bytes.write(b);
            }
        };
        new WritingStore(meta).write(meta, writer);
        return bytes.toByteArray();
    }

    /**
     * The writing side of ConfigStore: numbers every storable and string reachable from the scope
     * before Store.write puts out the counts, the string table and the objects.
     */
    private static final class WritingStore extends Store
    {
        private final ConfigStore m_kinds = new ConfigStore();
        private final List<List<Storable>> m_byKind = new ArrayList<List<Storable>>();
        private final Map<Storable, Integer> m_index = new IdentityHashMap<Storable, Integer>();
        private final List<String> m_strings = new ArrayList<String>();
        private final Map<String, Integer> m_stringIndex = new HashMap<String, Integer>();

        WritingStore(Storable scope) throws IOException
        {
            for (int kind = 0; kind <= getLastKind(); kind++)
                m_byKind.add(new ArrayList<Storable>());
            add(scope);
            DataWriter discard = new DataWriter() {
                public void write(int b)
                {
                }
            };
            int[] done = new int[getLastKind() + 1];
            boolean grew = true;
            while (grew) {
                grew = false;
                for (int kind = FIRST_KIND; kind <= getLastKind(); kind++) {
                    List<Storable> list = m_byKind.get(kind);
                    for (; done[kind] < list.size(); done[kind]++) {
                        list.get(done[kind]).write(this, discard);
                        grew = true;
                    }
                }
            }
        }

        public Storable createStorable(int kind) throws IOException
        {
            return m_kinds.createStorable(kind);
        }

        public Storable[] createStorableArray(int kind, int length) throws IOException
        {
            return m_kinds.createStorableArray(kind, length);
        }

        public int add(Storable storable)
        {
            Integer index = m_index.get(storable);
            if (index == null) {
                List<Storable> list = m_byKind.get(storable.kind());
                index = Integer.valueOf(list.size());
                list.add(storable);
                m_index.put(storable, index);
            }
            return index.intValue();
        }

        public int add(String s)
        {
            Integer index = m_stringIndex.get(s);
            if (index == null) {
                index = Integer.valueOf(m_strings.size());
                m_strings.add(s);
                m_stringIndex.put(s, index);
            }
            return index.intValue();
        }

        protected int getLastKind()
        {
            return 10;
        }

        protected int getStorableCount(int kind)
        {
            return m_byKind.get(kind).size();
        }

        protected int getStringCount()
        {
            return m_strings.size();
        }

        protected void writeStorable(int kind, int index, DataWriter out) throws IOException
        {
            m_byKind.get(kind).get(index).write(this, out);
        }

        protected void writeString(int index, DataWriter out) throws IOException
        {
            out.writeString(m_strings.get(index));
        }

        protected String getMagicHeader()
        {
            return ">>>VSF.0.0.2<<<\n";
        }
    }

    /** A config element built in memory (the shared Element class is only read from a stream). */
    private static final class El implements ConfigElement
    {
        private final String m_name;
        private final String m_value;
        private final List<El> m_children = new ArrayList<El>();

        El(String name, String value)
        {
            m_name = name;
            m_value = value;
        }

        void add(El child)
        {
            m_children.add(child);
        }

        El find(String attributeName)
        {
            for (El child : m_children)
                if (attributeName.equals(child.getValue("NAME")))
                    return child;
            return null;
        }

        public String getName()
        {
            return m_name;
        }

        public String getValue()
        {
            return m_value;
        }

        public ConfigElement getCopy()
        {
            return this;
        }

        public String getRequiredValue(String name) throws ConfigException
        {
            return getRequiredElement(name).getValue();
        }

        public String getValue(String name)
        {
            ConfigElement e = getElement(name);
            return e == null ? null : e.getValue();
        }

        public boolean hasElement(String name)
        {
            return getElement(name) != null;
        }

        public ConfigElement getNextElement(String name, ConfigElement prev)
        {
            int start = prev == null ? 0 : indexOf(prev) + 1;
            for (int i = start; i < m_children.size(); i++)
                if (name == null || name.equals(m_children.get(i).m_name))
                    return m_children.get(i);
            return null;
        }

        private int indexOf(ConfigElement e)
        {
            for (int i = 0; i < m_children.size(); i++)
                if (m_children.get(i) == e)
                    return i;
            return m_children.size();
        }

        public ConfigElement getRequiredElement(String name) throws ConfigException
        {
            ConfigElement e = getElement(name);
            if (e == null)
                throw new ConfigException(ErrorCodes.ERR_CONFIGRESOURCE_REQUIRED_ELEMENT_NOT_FOUND, name);
            return e;
        }

        public ConfigElement getElement(String name)
        {
            return getNextElement(name, null);
        }
    }
}
