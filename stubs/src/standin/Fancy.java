// Stand-in for the servers the app talks to (stubs/): not a real service.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The fancy area's data (seed/fancy.txt): the fancy feed of one cricket match (score, balls,
 * message), the sessions (Fancy1, Lambi, and the line sessions of line markets) with their NO/YES
 * scores and rates, and the fancy bets placed on them; with the rules the ops apply.
 */
public final class Fancy {
    public static final class Session {
        public final String id, kind, marketId, description;
        public String noScore, noRate, yesScore, yesRate;
        public boolean open;

        Session(Seed.Row r) {
            id = r.get(0);
            kind = r.get(1);
            marketId = r.get(2);
            description = r.get(3);
            noScore = r.get(4);
            noRate = r.get(5);
            yesScore = r.get(6);
            yesRate = r.get(7);
            open = r.get(8).equals("1");
        }
    }

    public static final class Bet {
        public final Account who;
        public final Session session;
        /** "B" YES or "L" NO. */
        public final String type;
        public final int score;
        public final double rate, stake;

        Bet(Account who, Session session, String type, int score, double rate, double stake) {
            this.who = who;
            this.session = session;
            this.type = type;
            this.score = score;
            this.rate = rate;
            this.stake = stake;
        }
    }

    /** The market id of the match the feed belongs to. */
    public String matchId, score, balls, message;
    public final List<Session> sessions = new ArrayList<>();
    public final List<Bet> bets = new ArrayList<>();

    static Fancy from(List<Seed.Row> rows, State st) {
        Fancy f = new Fancy();
        for (Seed.Row r : rows) {
            switch (r.kind) {
                case "feed":
                    f.matchId = r.get(0);
                    f.score = r.get(1);
                    f.balls = r.get(2);
                    f.message = r.get(3);
                    break;
                case "session":
                    f.sessions.add(new Session(r));
                    break;
                case "bet":
                    Account a = st.account(r.get(0));
                    Session s = f.session(r.get(1));
                    if (a == null || s == null) throw r.error("unknown account or session");
                    f.bets.add(new Bet(a, s, r.get(2), (int) r.num(3), r.num(4), r.num(5)));
                    break;
                default:
                    throw r.error("unknown record kind");
            }
        }
        return f;
    }

    public Session session(String id) {
        for (Session s : sessions) if (s.id.equals(id.trim())) return s;
        return null;
    }

    /** The open session of a kind on a market, or null. */
    public Session open(String kind, String marketId) {
        for (Session s : sessions) if (s.open && s.kind.equals(kind) && s.marketId.equals(marketId)) return s;
        return null;
    }

    /**
     * Places the record V3FancyPlaceBet sends as s1: "better ~ session ~ B/L ~ score ~ rate ~ amount ~ ...".
     * Returns "OK" or the reason it refuses.
     */
    public String place(Account a, String record) {
        String[] f = record.split("~");
        if (f.length < 6) return "Fancy bet record is incomplete.";
        Session s = session(f[1]);
        if (s == null || !s.open) return "Fancy Session is not Open.";
        int score;
        double rate, stake;
        try {
            score = Integer.parseInt(f[3].trim());
            rate = Double.parseDouble(f[4].trim());
            stake = Double.parseDouble(f[5].trim());
        } catch (NumberFormatException e) {
            return "Invalid Score, Rate or Amount.";
        }
        if (stake <= 0) return "Can not Place Bet. Amount must be more than 0.";
        bets.add(new Bet(a, s, f[2].trim().equals("L") ? "L" : "B", score, rate, stake));
        return "OK";
    }

    /**
     * What the bets win or lose for each final score from one below the lowest bet score to the
     * highest: YES at S wins stake*rate/100 when the score is S or more, else loses the stake;
     * NO at S wins the stake below S, else loses stake*rate/100.
     */
    public static Map<Integer, Double> positions(List<Bet> of) {
        Map<Integer, Double> pos = new TreeMap<>();
        if (of.isEmpty()) return pos;
        int lo = Integer.MAX_VALUE, hi = 0;
        for (Bet b : of) {
            lo = Math.min(lo, b.score - 1);
            hi = Math.max(hi, b.score);
        }
        for (int s = Math.max(1, lo); s <= hi; s++) {
            double v = 0;
            for (Bet b : of) {
                boolean reached = s >= b.score;
                if (b.type.equals("B")) v += reached ? b.stake * b.rate / 100 : -b.stake;
                else v += reached ? -b.stake * b.rate / 100 : b.stake;
            }
            pos.put(s, v);
        }
        return pos;
    }

    /** What the bets can lose at worst (0 or more). */
    public static double risk(List<Bet> of) {
        double worst = 0;
        for (double v : positions(of).values()) worst = Math.min(worst, v);
        return -worst;
    }

    /** What a's own fancy bets can lose over all sessions. */
    public double liability(Account a) {
        double t = 0;
        for (Session s : sessions) {
            List<Bet> own = new ArrayList<>();
            for (Bet b : bets) if (b.who == a && b.session == s) own.add(b);
            t += risk(own);
        }
        return t;
    }
}
