// Stand-in for the servers the app talks to (stubs/): not a real service.
package standin;

/** Handles one op code ("o"). */
@FunctionalInterface
public interface Op {
    /**
     * Computes the reply payload from the state and the request. The server sends it as
     * "\"" + payload + "\"" in UTF-8 with nothing escaped, so the payload is raw text: one line, no
     * empty separator fields. Return null when the request is not this handler's (e.g. another area
     * shares the op code and is told apart by s5): the next handler for the code is asked.
     * Runs while holding the State's lock.
     */
    String handle(Request req, State st) throws Exception;
}
