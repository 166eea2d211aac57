// Stand-in for the servers the app talks to (stubs/): not a real service.
package standin;

/** One area of the stand-in (login, admin, sports, fancy, info), in its own file, listed in StandIn.findModules(). */
public interface Module {
    /** Registers this area's op codes, e.g. r.op("40", this::newAccount). */
    void register(Registry r);

    /**
     * Loads this area's seed data into a fresh State; called at start and at every reset, after the
     * accounts. Typically: st.put(MyData.class, MyData.from(st.seed("sports.txt"), st)).
     */
    default void load(State st) throws Exception {
    }
}
