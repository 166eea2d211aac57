// Stand-in for the servers the app talks to (stubs/): not a real service.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The Fancy Exchange and Cricket + Fancy screens' ops: 58 the fancy feed (V3FancyFragTop), 200 the
 * caller's bets and positions on a session (V3FancyFragBets), 7003030 place a fancy bet
 * (V3FancyPlaceBet), and frag_V3Enjoy's market poll (o "YOUR_OPERATOR_ID") where it asks with
 * "V3EnjoyPlusFancy" (the feed's match) or for a market with a line session (section 18 gives it).
 * Data and rules: Fancy (seed/fancy.txt); the boards themselves are SportsOps.poll's.
 */
public final class FancyOps implements Module {
    /** V3FancyFragTop's key as written. */
    public static final String FEED_KEY = "YOUR_DECRYPT_KEY";

    @Override
    public void register(Registry r) {
        r.op("58", this::feed);
        r.op("200", this::bets);
        r.op("7003030", this::place);
        r.op("YOUR_OPERATOR_ID", this::board);
    }

    @Override
    public void load(State st) throws Exception {
        st.put(Fancy.class, Fancy.from(st.seed("fancy.txt"), st));
    }

    /**
     * 62 "⌂"-fields, encrypted: 0 Fancy1 session (" " when none is open), 1 its description, 3/4 NO
     * score/rate, 5/6 YES score/rate, 7 "No" when the caller's session is not valid, 9 score, 10 balls,
     * 11-13 the favourite (the match's lowest back price) with its back and lay, 18 Lambi session ("0"
     * when none), 19-22 its NO/YES, 57 marquee message, 61 Lambi description.
     */
    String feed(Request req, State st) {
        String[] f = new String[62];
        Arrays.fill(f, " ");
        f[7] = "No";
        if (st.auth(req) != null) {
            Fancy fy = st.get(Fancy.class);
            Fancy.Session one = fy.open("fancy1", fy.matchId), lambi = fy.open("lambi", fy.matchId);
            if (one != null) {
                f[0] = one.id;
                f[1] = one.description;
                f[3] = one.noScore;
                f[4] = one.noRate;
                f[5] = one.yesScore;
                f[6] = one.yesRate;
            }
            f[7] = "Yes";
            f[9] = fy.score;
            f[10] = fy.balls;
            Sports.Runner fav = null;
            for (Sports.Runner x : st.get(Sports.class).market(fy.matchId).runners)
                if (x.back > 0 && (fav == null || x.back < fav.back)) fav = x;
            if (fav != null) {
                f[11] = fav.name;
                f[12] = State.num(fav.back);
                f[13] = State.num(fav.lay);
            }
            f[18] = "0";
            if (lambi != null) {
                f[18] = lambi.id;
                f[19] = lambi.noScore;
                f[20] = lambi.noRate;
                f[21] = lambi.yesScore;
                f[22] = lambi.yesRate;
                f[61] = lambi.description;
            }
            f[57] = fy.message;
        }
        return Aes.encrypt(String.join("⌂", f), FEED_KEY);
    }

    /**
     * s2 = session: "OKÄ0Äpositions Ä0Ärisk Äbets ÄbalanceÄ0Äcount" over the bets of the caller and
     * its downline there; positions "score~amount|...", bets "type~score~rate~amount~name~dealer|...",
     * "|" when none; balance = what the caller has available after its sports and fancy liability.
     */
    String bets(Request req, State st) {
        Account a = st.auth(req);
        if (a == null) return SportsOps.EXPIRED;
        Fancy fy = st.get(Fancy.class);
        Fancy.Session s = fy.session(req.s(2));
        List<Fancy.Bet> of = new ArrayList<>();
        List<String> recs = new ArrayList<>(), pos = new ArrayList<>();
        for (Fancy.Bet b : fy.bets) {
            if (b.session != s || (b.who != a && !st.isBelow(b.who, a))) continue;
            of.add(b);
            Account dealer = st.parent(b.who);
            recs.add(String.join("~", b.type, "" + b.score, State.num(b.rate), State.num(b.stake), b.who.name,
                    dealer == null ? b.who.name : dealer.name));
        }
        for (Map.Entry<Integer, Double> e : Fancy.positions(of).entrySet())
            pos.add(e.getKey() + "~" + State.num(e.getValue()));
        double available = st.get(Sports.class).available(a) - fy.liability(a);
        return String.join("Ä", "OK", "0", pos.isEmpty() ? "|" : String.join("|", pos), "0",
                State.num(Fancy.risk(of)), recs.isEmpty() ? "|" : String.join("|", recs), State.num(available), "0",
                "" + of.size());
    }

    /** s1 = the bet record; checked and stored by Fancy.place. */
    String place(Request req, State st) {
        Account a = st.auth(req);
        if (a == null) return SportsOps.EXPIRED;
        return st.get(Fancy.class).place(a, req.s(1));
    }

    /**
     * frag_V3Enjoy's poll, s5 = "exchange | market | ... | version | ...": with "V3EnjoyPlusFancy" the
     * board of the feed's match (whatever market it names); for a market with an open line session, its
     * board with that session in section 18. Other polls are SportsOps'.
     */
    String board(Request req, State st) {
        if (!req.s(5).contains("|")) return null;
        String[] f = req.s(5).split("\\|");
        Fancy fy = st.get(Fancy.class);
        Sports sp = st.get(Sports.class);
        boolean plusFancy = f.length > 8 && f[8].trim().equals("V3EnjoyPlusFancy");
        Sports.Market m = plusFancy ? sp.market(fy.matchId) : sp.market(f[0], f.length > 1 ? f[1] : "");
        Fancy.Session line = m == null ? null : fy.open("line", m.id);
        if (!plusFancy && line == null) return null;
        Account a = st.auth(req);
        if (a == null) return SportsOps.EXPIRED;
        SportsOps.changeBetting(req, a, m, f);
        String[] p = SportsOps.poll(st, a, m, req.folder(), SportsOps.BOARD_KEY, !req.s(3).trim().equals("1")).split("Ω", -1);
        if (line != null) p[18] = line.id;
        return String.join("Ω", p);
    }
}
