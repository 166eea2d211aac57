// Stand-in for the servers the app talks to (stubs/): not a real service.
package standin;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One POST the stand-in received: the host the app addressed, the path, and the JSON fields
 * {g,o,c,T,BName,s1..s6}. Kept in the request log (StandIn.requests()) with the payload answered.
 */
public final class Request {
    /** Number of the request since the last reset, from 1. */
    public final int seq;
    /** Host name the app used (Host header, without port), e.g. "primary-host.example". */
    public final String host;
    /** Path, e.g. "/SkyExchange/svcNG.svc/GetDataPostNG/". */
    public final String path;
    /** The posted fields as sent (values unescaped). */
    public final Map<String, String> fields;
    private volatile String reply;

    Request(int seq, String host, String path, Map<String, String> fields) {
        this.seq = seq;
        this.host = host;
        this.path = path;
        this.fields = Collections.unmodifiableMap(new LinkedHashMap<>(fields));
    }

    /** A field's value, "" when absent. */
    public String get(String key) {
        String v = fields.get(key);
        return v == null ? "" : v;
    }

    /** The op code "o". */
    public String o() {
        return get("o");
    }

    /** s1..s6. */
    public String s(int n) {
        return get("s" + n);
    }

    /** The token the app sends as T. */
    public String token() {
        return get("T");
    }

    /** The better's name the app sends as BName. */
    public String bname() {
        return get("BName");
    }

    /** First path segment: the exchange folder ("SkyExchange", "k7") or the info server ("testing4"). */
    public String folder() {
        String p = path.startsWith("/") ? path.substring(1) : path;
        int slash = p.indexOf('/');
        return slash < 0 ? p : p.substring(0, slash);
    }

    /** The payload the stand-in answered (without the surrounding quotes); null while in flight. */
    public String reply() {
        return reply;
    }

    void setReply(String reply) {
        this.reply = reply;
    }

    @Override
    public String toString() {
        return "#" + seq + " " + host + path + " " + fields;
    }
}
