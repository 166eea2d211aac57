// Stand-in for the servers the app talks to (stubs/): not a real service.
package standin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Sports Exchange screens' ops: 60 event tree (eventsMenu), the market poll of frag_V3Enjoy
 * (o "YOUR_OPERATOR_ID" with the " | " list in s5; activity_manayevents' header shares the code
 * with s5 "0"), 81 place bets (V3PlaceBetMatch), 197090 bets list (V3BetsListNew), 300 delete
 * unmatched bets. Data and rules: Sports (seed/sports.txt).
 */
public final class SportsOps implements Module {
    /** frag_V3Enjoy's key prefix as written; its key is this + exchange id + "." + market id + vendor. */
    public static final String BOARD_KEY = "YOUR_KEY_PREFIX";
    public static final String EXPIRED = "Session on Server Expired. Please Login Again.";

    @Override
    public void register(Registry r) {
        r.op("60", this::events);
        r.op("YOUR_OPERATOR_ID", this::marketPoll);
        r.op("81", this::placeBet);
        r.op("197090", this::betsList);
        r.op("300", this::deleteUnmatched);
    }

    @Override
    public void load(State st) throws Exception {
        st.put(Sports.class, Sports.from(st.seed("sports.txt")));
    }

    /** s1 = parent id: its children's records joined by "|"; no "~" (the app says "No Data Found") when none. */
    String events(Request req, State st) {
        if (st.auth(req) == null) return EXPIRED;
        List<String> out = new ArrayList<>();
        for (Sports.Node n : st.get(Sports.class).children(req.s(1))) out.add(n.record());
        return out.isEmpty() ? "No Data Found" : String.join("|", out);
    }

    /** s5 = "exchangeId | marketId | teamIds | ... | " (17 fields); s3 "0" asks for the catalog. */
    String marketPoll(Request req, State st) {
        if (!req.s(5).contains("|")) return null;
        Account a = st.auth(req);
        if (a == null) return EXPIRED;
        String[] f = req.s(5).split("\\|");
        Sports.Market m = st.get(Sports.class).market(f[0], f.length > 1 ? f[1] : "");
        if (m == null) return "0Ω0";
        changeBetting(req, a, m, f);
        return poll(st, a, m, req.folder(), BOARD_KEY, !req.s(3).trim().equals("1"));
    }

    /** s5's field 9 "1" from a better named SUPERUSER or like the vendor opens or closes the market's betting. */
    static void changeBetting(Request req, Account a, Sports.Market m, String[] f) {
        if (f.length > 9 && f[9].trim().equals("1")
                && (a.name.equalsIgnoreCase("SUPERUSER") || a.name.equalsIgnoreCase(req.folder().trim())))
            m.open = m.open.equals("1") ? "0" : "1";
    }

    /**
     * The market poll reply (23 Ω-parts): 0 catalog (or " "), 1 low-liquidity threshold, 2 the odds
     * block encrypted with keyPrefix + exchange + "." + market + vendor, 3 betting open, 4 P/L
     * "-1~0|id~pl|...", 5 balance, 6 credit, 7 available, 8 total liability, 9 risk on this market,
     * 10 matched and 11 unmatched bet counts, 12 0, 13 time left, 14 exchange id, 15 market id,
     * 16 event title, 17 0, 18 session id line, 19-21 0, 22 marquee message.
     */
    public static String poll(State st, Account a, Sports.Market m, String vendor, String keyPrefix, boolean catalog) {
        Sports sp = st.get(Sports.class);
        StringBuilder pl = new StringBuilder("-1~0");
        for (Map.Entry<String, Double> e : sp.pl(a, m).entrySet())
            pl.append("|").append(e.getKey()).append("~").append(State.num(e.getValue()));
        int matched = 0, unmatched = 0;
        for (Sports.Bet b : sp.betsOf(a, m)) {
            if (b.matched) matched++;
            else unmatched++;
        }
        String key = keyPrefix + m.exchangeId + "." + m.id + vendor;
        return String.join("Ω", catalog ? m.catalog() : " ", m.threshold, Aes.encrypt(sp.oddsBlock(m), key), m.open,
                pl, State.num(a.balance), State.num(a.credit), State.num(sp.available(a)), State.num(sp.liability(a)),
                State.num(sp.risk(a, m)), "" + matched, "" + unmatched, "0", Sports.timeLeft(m), m.exchangeId, m.id,
                m.title, "0", "0", "0", "0", "0", sp.message);
    }

    /** s1 = the bet record(s); the caller's bets are checked and stored by Sports.place. */
    String placeBet(Request req, State st) {
        Account a = st.auth(req);
        if (a == null) return "0~" + EXPIRED;
        return st.get(Sports.class).place(a, req.s(1));
    }

    /**
     * s2 exchange, s3 market: the bets of the caller and its downline there, "unmatched Ω |matched"
     * ("|"-joined records of 21 and 25 "~"-fields, the layouts V3BetsListNew and the betting
     * summary read; " " for an empty section).
     */
    String betsList(Request req, State st) {
        Account a = st.auth(req);
        if (a == null) return EXPIRED;
        Sports sp = st.get(Sports.class);
        Sports.Market m = sp.market(req.s(2), req.s(3));
        List<String> un = new ArrayList<>(), ma = new ArrayList<>();
        for (Sports.Bet b : sp.bets) {
            if (b.market != m || (b.who != a && !st.isBelow(b.who, a))) continue;
            List<Account> up = new ArrayList<>();
            for (Account x = b.who; x != null && !up.contains(x); x = st.parent(x)) up.add(x);
            String id = "" + b.id, stake = State.num(b.stake), odds = State.num(b.odds);
            if (b.matched) {
                ma.add(String.join("~", id, m.exchangeId, name(up, 2), id(up, 2), name(up, 1), id(up, 1), b.who.name,
                        b.runner.name, b.type, b.who.id, m.id, b.time, odds, State.num(b.odds - 1), share(sp, up, 1),
                        share(sp, up, 2), share(sp, up, 3), "1", State.num(b.asked), b.runner.id, stake, b.inPlay, "M",
                        stake, name(up, 3)));
            } else {
                un.add(String.join("~", id, m.exchangeId, m.id, name(up, 1), id(up, 1), b.who.name, b.runner.name, b.type,
                        stake, b.who.id, b.time, odds, odds, "0", "0", b.inPlay, "1", id, b.runner.id, id, stake));
            }
        }
        return (un.isEmpty() ? " " : String.join("|", un)) + "Ω" + (ma.isEmpty() ? " " : "|" + String.join("|", ma));
    }

    /** The i-th account up from the better (0 = the better), or the top one when the tree ends. */
    private static Account up(List<Account> up, int i) {
        return up.get(Math.min(i, up.size() - 1));
    }

    private static String name(List<Account> up, int i) {
        return up(up, i).name;
    }

    private static String id(List<Account> up, int i) {
        return up(up, i).id;
    }

    private static String share(Sports sp, List<Account> up, int i) {
        return i < up.size() ? State.num(sp.shares.getOrDefault(up.get(i).name.toLowerCase(), 0.0)) : "0";
    }

    /**
     * s1 = "exchange|market|betIds(~)|betterId|parentId|teamIds|desc|curRate|localIds|winners|bookType|
     * eventType|status|bookId|": deletes the caller's unmatched bets named in fields 2 and 8 (punters only).
     */
    String deleteUnmatched(Request req, State st) {
        Account a = st.auth(req);
        if (a == null) return EXPIRED;
        if (!a.isPunter()) return "Only punters are allowed to delete bets.";
        String[] f = req.s(1).split("\\|", -1);
        if (f.length < 9) return "No Un-Matched Enjoyments Found.";
        Sports sp = st.get(Sports.class);
        Set<String> ids = new HashSet<>();
        for (String s : (f[2] + "~" + f[8]).split("~")) ids.add(s.trim());
        Sports.Market m = sp.market(f[0], f[1]);
        int n = m == null ? 0 : sp.deleteUnmatched(a, m, ids);
        return n == 0 ? "No Un-Matched Enjoyments Found." : n + " Un-Matched Enjoyments Deleted.";
    }
}
