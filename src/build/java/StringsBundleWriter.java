import com.telrebex.common.toolkit.bl.io.DataWriter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Build step: turns each strings source src/main/strings/NAME.txt into the bundle asset
 * NAME.config.1 that StringsBundle reads through DataStream and Element.getRoot.
 *
 * Source: "KEY = text" lines (UTF-8, '#' comments, \n \t \\ escapes); a "[a/b]" line puts the keys
 * after it under the nodes a, b. Bundle tree: #document/strings_bundle/strings/KEY, and
 * #document/strings_bundle/nodes/a/nodes/b/strings/KEY for sectioned keys, children sorted by name.
 * Asset: marker byte 0 (raw part), then the Element stream written with the project's DataWriter:
 * string count, each string as a length and its chars, node-slot count, the slots, sorted flag.
 *
 * Run: java -cp target/classes src/build/java/StringsBundleWriter.java SOURCE_DIR ASSETS_DIR
 */
public class StringsBundleWriter {

    static final class Node {
        final String name;
        String value;
        final TreeMap<String, Node> children = new TreeMap<String, Node>();
        Node(String name) { this.name = name; }
        Node child(String name) {
            Node n = children.get(name);
            if (n == null) { n = new Node(name); children.put(name, n); }
            return n;
        }
    }

    public static void main(String[] args) throws Exception {
        File[] sources = new File(args[0]).listFiles();
        File out = new File(args[1]);
        out.mkdirs();
        for (File src : sources) {
            if (!src.getName().endsWith(".txt")) continue;
            String base = src.getName().substring(0, src.getName().length() - 4);
            write(read(src), new File(out, base + ".config.1"));
        }
    }

    static Node read(File src) throws Exception {
        Node root = new Node("#document");
        Node bundle = root.child("strings_bundle");
        Node section = bundle;
        BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(src), StandardCharsets.UTF_8));
        try {
            String line;
            int no = 0;
            while ((line = in.readLine()) != null) {
                no++;
                line = line.trim();
                if (line.length() == 0 || line.startsWith("#")) continue;
                if (line.startsWith("[") && line.endsWith("]")) {
                    section = bundle;
                    for (String part : line.substring(1, line.length() - 1).split("/")) {
                        section = section.child("nodes").child(part.trim());
                    }
                    continue;
                }
                int eq = line.indexOf('=');
                if (eq <= 0) throw new IllegalArgumentException(src + ":" + no + ": expected KEY = text");
                Node leaf = section.child("strings").child(line.substring(0, eq).trim());
                if (leaf.value != null) throw new IllegalArgumentException(src + ":" + no + ": key given twice");
                leaf.value = unescape(line.substring(eq + 1).trim());
            }
        } finally {
            in.close();
        }
        return root;
    }

    static String unescape(String s) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' && i + 1 < s.length()) {
                char e = s.charAt(++i);
                b.append(e == 'n' ? '\n' : e == 't' ? '\t' : e);
            } else {
                b.append(c);
            }
        }
        return b.toString();
    }

    static void write(Node root, File file) throws Exception {
        List<String> strings = new ArrayList<String>();
        Map<String, Integer> refs = new HashMap<String, Integer>();
        List<Integer> slots = new ArrayList<Integer>();
        place(root, slots, strings, refs);

        final OutputStream os = new FileOutputStream(file);
        try {
            os.write(0); // raw part
            DataWriter w = new DataWriter() {
                public void write(int b) throws com.telrebex.common.toolkit.bl.io.IOException {
                    try { os.write(b); } catch (java.io.IOException e) { throw new com.telrebex.common.toolkit.bl.io.IOException(e.toString()); }
                }
            };
            w.writeInt(strings.size());
            for (String s : strings) {
                w.writeShort(s.length());
                for (int i = 0; i < s.length(); i++) w.writeChar(s.charAt(i));
            }
            w.writeInt(slots.size());
            for (Integer slot : slots) w.writeInt(slot.intValue());
            w.writeBoolean(true); // children are sorted by name
        } finally {
            os.close();
        }
    }

    /** Puts the node at the end of the slots and its children after it; returns its slot index. */
    static int place(Node node, List<Integer> slots, List<String> strings, Map<String, Integer> refs) {
        int p = slots.size();
        int n = node.children.size();
        slots.add(ref(node.name, strings, refs));
        slots.add(ref(node.value, strings, refs) | (n > 0 ? 0x80000000 : 0));
        if (n > 0) {
            slots.add(n);
            int first = slots.size();
            for (int i = 0; i < n; i++) slots.add(0);
            int i = 0;
            for (Node child : node.children.values()) {
                slots.set(first + i++, place(child, slots, strings, refs));
            }
        }
        return p;
    }

    static int ref(String s, List<String> strings, Map<String, Integer> refs) {
        if (s == null) return 0;
        Integer r = refs.get(s);
        if (r == null) {
            strings.add(s);
            r = strings.size();
            refs.put(s, r);
        }
        return r.intValue();
    }
}
