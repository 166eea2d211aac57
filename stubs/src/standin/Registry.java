// Stand-in for the servers the app talks to (stubs/): not a real service.
package standin;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/** Op code to handler. Two handlers for one code are chained: the first that does not return null wins. */
public final class Registry {
    private final Map<String, Op> ops = new TreeMap<>();

    /** Adds a handler for op code o. */
    public void op(String o, Op op) {
        Op first = ops.get(o);
        ops.put(o, first == null ? op : (req, st) -> {
            String a = first.handle(req, st);
            return a != null ? a : op.handle(req, st);
        });
    }

    Op get(String o) {
        return ops.get(o);
    }

    /** The registered op codes. */
    public Set<String> codes() {
        return ops.keySet();
    }
}
