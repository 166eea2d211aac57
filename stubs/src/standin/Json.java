// Stand-in for the servers the app talks to (stubs/): not a real service.
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the flat JSON object the app posts, {"k":"v",...}, as org.json writes it: string values with
 * \" \\ \/ \b \f \n \r \t and \\uXXXX escapes. A bare number, true, false or null is kept as its text.
 * Nested objects and arrays are not part of the protocol and are refused.
 */
final class Json {
    private final String s;
    private int i;

    private Json(String s) {
        this.s = s;
    }

    /** Parses one flat object; keys keep their order. Throws IllegalArgumentException on bad input. */
    static Map<String, String> parseObject(String text) {
        Json p = new Json(text);
        Map<String, String> out = new LinkedHashMap<>();
        p.skipBlanks();
        p.expect('{');
        p.skipBlanks();
        if (p.peek() == '}') {
            p.i++;
        } else {
            while (true) {
                p.skipBlanks();
                String key = p.string();
                p.skipBlanks();
                p.expect(':');
                p.skipBlanks();
                out.put(key, p.peek() == '"' ? p.string() : p.bare());
                p.skipBlanks();
                char c = p.next();
                if (c == '}') break;
                if (c != ',') throw p.error("',' or '}' expected");
            }
        }
        p.skipBlanks();
        if (p.i != p.s.length()) throw p.error("text after the object");
        return out;
    }

    private String string() {
        expect('"');
        StringBuilder b = new StringBuilder();
        while (true) {
            char c = next();
            if (c == '"') return b.toString();
            if (c != '\\') {
                b.append(c);
                continue;
            }
            char e = next();
            switch (e) {
                case '"': case '\\': case '/': b.append(e); break;
                case 'b': b.append('\b'); break;
                case 'f': b.append('\f'); break;
                case 'n': b.append('\n'); break;
                case 'r': b.append('\r'); break;
                case 't': b.append('\t'); break;
                case 'u':
                    if (i + 4 > s.length()) throw error("short \\u escape");
                    try {
                        b.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                    } catch (NumberFormatException x) {
                        throw error("bad \\u escape");
                    }
                    i += 4;
                    break;
                default: throw error("bad escape \\" + e);
            }
        }
    }

    private String bare() {
        int start = i;
        while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) i++;
        String v = s.substring(start, i);
        if (v.isEmpty() || v.startsWith("{") || v.startsWith("[")) throw error("string value expected");
        return v.equals("null") ? "" : v;
    }

    private void skipBlanks() {
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
    }

    private char peek() {
        if (i >= s.length()) throw error("unexpected end");
        return s.charAt(i);
    }

    private char next() {
        char c = peek();
        i++;
        return c;
    }

    private void expect(char c) {
        if (next() != c) throw error("'" + c + "' expected");
    }

    private IllegalArgumentException error(String what) {
        return new IllegalArgumentException("bad JSON at " + i + ": " + what);
    }
}
