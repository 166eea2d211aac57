// Stand-in for the servers the app talks to (stubs/): not a real service.
package standin;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The sports area's data (seed/sports.txt): the event tree, markets with runners and prices, and
 * the bets placed on them; with the rules the ops apply (bet placing, P/L, liability) as methods
 * other areas' ops can call (the many-markets screen, the fancy feed's match). Replies are built
 * from this state only.
 */
public final class Sports {
    /** The minimum stake of one bet slip; below it the reply is the app's own "MinAmountError". */
    public static final double MIN_STAKE = 1000;

    /** A level of the tree: a folder (market == null) or a market leaf. */
    public static final class Node {
        public final String parentId, id, name, gameName, typeId, number;
        public final Market market;

        Node(String parentId, String id, String name, String gameName, String typeId, String number, Market market) {
            this.parentId = parentId;
            this.id = id;
            this.name = name;
            this.gameName = gameName;
            this.typeId = typeId;
            this.number = number.equals("-") ? " " : number;
            this.market = market;
        }

        /** The o=60 record: game~type~kind~parent~exchange~id~name~start~status~inplay~0~0~number. */
        public String record() {
            Market m = market;
            return gameName + "~" + typeId + "~" + (m == null ? "EVENT" : "MARKET") + "~" + parentId + "~"
                    + (m == null ? "0" : m.exchangeId) + "~" + id + "~" + name + "~" + (m == null ? "0" : m.start)
                    + "~" + (m == null ? "0" : m.status) + "~" + (m == null ? "0" : m.inPlay) + "~0~0~" + number;
        }
    }

    public static final class Runner {
        public final String id, name;
        public double back, backSize, lay, laySize;

        Runner(String id, String name, double back, double backSize, double lay, double laySize) {
            this.id = id;
            this.name = name;
            this.back = back;
            this.backSize = backSize;
            this.lay = lay;
            this.laySize = laySize;
        }
    }

    public static final class Market {
        public final String exchangeId, id, title, gameName, typeId;
        public final LocalDateTime start;
        /** "0" unmatched bets allowed, "-1" not. */
        public String unmatched;
        /** "1" open, "0" not open, "2" never open. */
        public String open;
        public String threshold;
        /** OPEN, SUSPENDED or CLOSED. */
        public String status;
        public String inPlay;
        public double matchedBefore;
        public final List<Runner> runners = new ArrayList<>();
        public final String parentId;
        /** Id of the folder just below the root that holds this market. */
        String topMostId;

        Market(Seed.Row r) {
            parentId = r.get(0);
            exchangeId = r.get(1);
            id = r.get(2);
            title = r.get(3);
            gameName = r.get(4);
            typeId = r.get(5);
            start = LocalDateTime.parse(r.get(7));
            unmatched = r.get(8);
            open = r.get(9);
            threshold = r.get(10);
            status = r.get(11);
            inPlay = r.get(12);
            matchedBefore = r.num(13);
        }

        public Runner runner(String selectionId) {
            for (Runner x : runners) if (x.id.equals(selectionId.trim())) return x;
            return null;
        }

        /** The catalog frag_V3Enjoy reads: header fields ending in "~", Σ runners "id~name|..." Σ ids Σ. */
        public String catalog() {
            List<String> names = new ArrayList<>(), ids = new ArrayList<>();
            for (Runner x : runners) {
                names.add(x.id + "~" + x.name);
                ids.add(x.id);
            }
            return title + "~" + typeId + "~" + gameName + "~1~" + exchangeId + "~" + id + "~" + start + "~" + unmatched
                    + "~" + topMostId + "~" + parentId + "~0~0~Σ" + String.join("|", names) + "Σ" + String.join("~", ids) + "Σ";
        }
    }

    public static final class Bet {
        /** Given when the bet is stored. */
        public int id;
        public final Account who;
        public final Market market;
        public final Runner runner;
        /** "B" back or "L" lay. */
        public final String type;
        /** The price matched at (unmatched: the price asked). */
        public final double odds, asked, stake;
        public final boolean matched;
        public final String inPlay, time;

        Bet(Account who, Market market, Runner runner, String type, double odds, double asked, double stake,
                boolean matched, String inPlay) {
            this.who = who;
            this.market = market;
            this.runner = runner;
            this.type = type;
            this.odds = odds;
            this.asked = asked;
            this.stake = stake;
            this.matched = matched;
            this.inPlay = inPlay;
            this.time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH.mm.ss"));
        }
    }

    public final List<Node> nodes = new ArrayList<>();
    public final Map<String, Market> markets = new LinkedHashMap<>();
    public final List<Bet> bets = new ArrayList<>();
    /** Per cent of its downline's bets an account holds, by account name. */
    public final Map<String, Double> shares = new HashMap<>();
    public String message = " ";
    private int nextBetId = 1001;

    public static Sports from(List<Seed.Row> rows) {
        Sports s = new Sports();
        for (Seed.Row r : rows) {
            switch (r.kind) {
                case "folder":
                    s.nodes.add(new Node(r.get(0), r.get(1), r.get(2), r.get(3), r.get(4), r.get(5), null));
                    break;
                case "market":
                    Market m = new Market(r);
                    s.markets.put(m.exchangeId + "|" + m.id, m);
                    s.nodes.add(new Node(m.parentId, m.id, m.title, m.gameName, m.typeId, r.get(6), m));
                    break;
                case "runner":
                    Market of = s.market(r.get(0));
                    if (of == null) throw r.error("unknown market");
                    of.runners.add(new Runner(r.get(1), r.get(2), r.num(3), r.num(4), r.num(5), r.num(6)));
                    break;
                case "share":
                    s.shares.put(r.get(0).toLowerCase(), r.num(1));
                    break;
                case "message":
                    s.message = r.get(0);
                    break;
                default:
                    throw r.error("unknown record kind");
            }
        }
        for (Market m : s.markets.values()) {
            String top = m.parentId;
            for (Node n = s.folder(top); n != null && !n.parentId.equals("0"); n = s.folder(n.parentId)) top = n.parentId;
            m.topMostId = top;
        }
        return s;
    }

    // ---- tree and markets ------------------------------------------------------------------------

    public List<Node> children(String parentId) {
        List<Node> out = new ArrayList<>();
        for (Node n : nodes) if (n.parentId.equals(parentId.trim())) out.add(n);
        return out;
    }

    Node folder(String id) {
        for (Node n : nodes) if (n.market == null && n.id.equals(id)) return n;
        return null;
    }

    /** Market by exchange id and market id; null if none. */
    public Market market(String exchangeId, String marketId) {
        return markets.get(exchangeId.trim() + "|" + marketId.trim());
    }

    /** Market by market id alone; null if none. */
    public Market market(String marketId) {
        for (Market m : markets.values()) if (m.id.equals(marketId.trim())) return m;
        return null;
    }

    /** Seed matched volume plus the stakes matched here. */
    public double totalMatched(Market m) {
        double t = m.matchedBefore;
        for (Bet b : bets) if (b.market == m && b.matched) t += b.stake;
        return t;
    }

    /**
     * The odds block frag_V3Enjoy decrypts (no ':' inside a part): header
     * market~exchange~STATUS~type~winners~inplay~0~0~0~totalMatched, then per runner
     * id~name~0~0~0~0~ACTIVE~|back~size~L~1|lay~size~B~1 ("L" entries fill the Back column).
     */
    public String oddsBlock(Market m) {
        StringBuilder sb = new StringBuilder(m.id + "~" + m.exchangeId + "~" + m.status + "~" + m.typeId + "~1~"
                + m.inPlay + "~0~0~0~" + State.num(totalMatched(m)));
        for (Runner x : m.runners) {
            sb.append(":").append(x.id).append("~").append(x.name).append("~0~0~0~0~ACTIVE~");
            if (x.back > 0) sb.append("|").append(State.num(x.back)).append("~").append(State.num(x.backSize)).append("~L~1");
            if (x.lay > 0) sb.append("|").append(State.num(x.lay)).append("~").append(State.num(x.laySize)).append("~B~1");
        }
        return sb.toString();
    }

    /** "12d 03h 20m" until the start, "Started" after it. */
    public static String timeLeft(Market m) {
        Duration d = Duration.between(LocalDateTime.now(), m.start);
        if (d.isNegative()) return "Started";
        return String.format("%dd %02dh %02dm", d.toDays(), d.toHoursPart(), d.toMinutesPart());
    }

    // ---- bets, P/L and account figures -----------------------------------------------------------

    /** a's own bets on m, matched or not. */
    public List<Bet> betsOf(Account a, Market m) {
        List<Bet> out = new ArrayList<>();
        for (Bet b : bets) if (b.who == a && b.market == m) out.add(b);
        return out;
    }

    /** P/L per runner id if each runner won, over the given bets (back at o, stake s: +(o-1)s on it, -s on the others). */
    public static Map<String, Double> pl(Market m, Collection<Bet> of) {
        Map<String, Double> pl = new LinkedHashMap<>();
        for (Runner x : m.runners) pl.put(x.id, 0.0);
        for (Bet b : of) {
            double sign = b.type.equals("L") ? -1 : 1;
            for (Runner x : m.runners) pl.merge(x.id, sign * (x == b.runner ? (b.odds - 1) * b.stake : -b.stake), Double::sum);
        }
        return pl;
    }

    /** a's matched P/L per runner on m. */
    public Map<String, Double> pl(Account a, Market m) {
        List<Bet> matched = new ArrayList<>();
        for (Bet b : betsOf(a, m)) if (b.matched) matched.add(b);
        return pl(m, matched);
    }

    /** What a can lose on m, unmatched bets counted as if matched. */
    public double risk(Account a, Market m) {
        double worst = 0;
        for (double v : pl(m, betsOf(a, m)).values()) worst = Math.min(worst, v);
        return -worst;
    }

    /** What a can lose over all markets. */
    public double liability(Account a) {
        double t = 0;
        for (Market m : markets.values()) t += risk(a, m);
        return t;
    }

    /** The account's balance less its liability. */
    public double available(Account a) {
        return a.balance - liability(a);
    }

    // ---- placing and deleting ----------------------------------------------------------------

    /**
     * Places the bet records V3PlaceBetMatch sends as s1 (one, or several joined by Σ for a
     * multi-runner "jori" bet; each "exchange ~ market ~ selection ~ B/L ~ odds ~ stake ~ ..."),
     * all or none. A bet is matched when the asked price is at or worse than the current one
     * (back: asked ≤ back price; lay: asked ≥ lay price), at the current price; otherwise it waits
     * unmatched, which a market with unmatched "-1" refuses. Returns "1~..." or "0~reason", or
     * "MinAmountError" when the slip's stake is under MIN_STAKE.
     */
    public String place(Account a, String records) {
        List<Bet> slip = new ArrayList<>();
        double total = 0;
        for (String rec : records.split("Σ")) {
            if (rec.isBlank()) continue;
            String[] f = rec.split("~");
            if (f.length < 6) return "0~Enjoyment record is incomplete.";
            Market m = market(f[0], f[1]);
            if (m == null) return "0~Market Not Found.";
            Runner x = m.runner(f[2]);
            if (x == null) return "0~Runner Not Found in this Market.";
            if (!m.open.equals("1") || !m.status.equals("OPEN")) return "0~Enjoy is not Open for this Market.";
            String type = f[3].trim().equals("L") ? "L" : "B";
            double asked, stake;
            try {
                asked = Double.parseDouble(f[4].trim());
                stake = Double.parseDouble(f[5].trim());
            } catch (NumberFormatException e) {
                return "0~Invalid Odds or Amount.";
            }
            if (asked <= 1 || stake <= 0) return "0~Invalid Odds or Amount.";
            double now = type.equals("B") ? x.back : x.lay;
            boolean matched = now > 0 && (type.equals("B") ? asked <= now : asked >= now);
            if (!matched && m.unmatched.equals("-1"))
                return "0~Rate Changed. Un-Matched Enjoyments are not allowed in this Market.";
            total += stake;
            slip.add(new Bet(a, m, x, type, matched ? now : asked, asked, stake, matched, m.inPlay));
        }
        if (slip.isEmpty()) return "0~No Enjoyment Found.";
        if (total < MIN_STAKE) return "MinAmountError";
        int matched = 0;
        for (Bet b : slip) {
            b.id = nextBetId++;
            bets.add(b);
            if (b.matched) matched++;
        }
        return "1~Enjoyment Placed. Matched " + matched + " of " + slip.size();
    }

    /** Deletes a's unmatched bets on m whose ids are named; returns how many. */
    public int deleteUnmatched(Account a, Market m, Collection<String> ids) {
        int n = 0;
        for (Bet b : new ArrayList<>(bets)) {
            if (b.who == a && b.market == m && !b.matched && ids.contains(String.valueOf(b.id))) {
                bets.remove(b);
                n++;
            }
        }
        return n;
    }
}
