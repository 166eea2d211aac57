// Stand-in for the servers the app talks to (stubs/): not a real service.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The info boards V3InfoM polls: o=2222 on www.dataservice.example/testing{4,7,1,2}/tmpwcfservice.svc/GetDataPost/
 * (cricket, horse racing, soccer, tennis), each folder answered from its own boards in seed/info.txt.
 * s1 = market number ("0" = the Fancy tab's board), s2 = the InfoM id, s3 = "Mobile".
 * Reply: 31 fields joined by 'Ä' (see the field list in board()), encrypted with the key V3InfoM reads.
 */
public final class InfoOps implements Module {
    /** V3Global.gsKey as written: V3InfoM decrypts with Getstr(). */
    static final String KEY = "YOUR_KEY_HERE";

    /** Seed rows by folder: the event, its markets in order, and runners by folder + "/" + market number. */
    static final class Boards {
        final Map<String, Seed.Row> events = new LinkedHashMap<>();
        final Map<String, List<Seed.Row>> markets = new LinkedHashMap<>();
        final Map<String, List<Seed.Row>> runners = new LinkedHashMap<>();
    }

    @Override
    public void register(Registry r) {
        r.op("2222", this::board);
    }

    @Override
    public void load(State st) throws Exception {
        Boards b = new Boards();
        for (Seed.Row r : st.seed("info.txt")) {
            switch (r.kind) {
                case "event":
                    b.events.put(r.get(0), r);
                    break;
                case "market":
                    b.markets.computeIfAbsent(r.get(0), k -> new ArrayList<>()).add(r);
                    break;
                case "runner":
                    b.runners.computeIfAbsent(r.get(0) + "/" + r.get(1), k -> new ArrayList<>()).add(r);
                    break;
                default:
                    throw r.error("unknown record kind");
            }
        }
        st.put(Boards.class, b);
    }

    /**
     * [0] markets "number~state~kind~title|..." (not market 0), [1] event, [3..7] and [8..12] runners 1 and 2
     * (name, back, back amount, lay, lay amount), [13..15] runner 3 (name, back, lay), [16] hot message,
     * [17] market status, [18] event status, [22] [23] marquees, [26] event id, [27] exchange id,
     * [29] [30] runner-2 back/lay overrides; unread fields and blanks " ". An unknown market: no runners.
     */
    String board(Request req, State st) {
        Boards b = st.get(Boards.class);
        Seed.Row e = b.events.get(req.folder());
        if (e == null) return null;
        String[] f = new String[31];
        Arrays.fill(f, " ");
        List<String> list = new ArrayList<>();
        Seed.Row market = null;
        for (Seed.Row m : b.markets.getOrDefault(req.folder(), List.of())) {
            if (!m.get(1).equals("0")) list.add(m.get(1) + "~" + m.get(2) + "~" + m.get(3) + "~" + m.get(4));
            if (m.get(1).equals(req.s(1).trim())) market = m;
        }
        if (!list.isEmpty()) f[0] = String.join("|", list);
        f[1] = e.get(1);
        f[16] = e.get(2);
        f[18] = e.get(3);
        f[22] = e.get(4);
        f[23] = e.get(5);
        f[26] = e.get(6);
        f[27] = e.get(7);
        if (market != null) {
            f[17] = market.get(5);
            f[29] = market.get(6);
            f[30] = market.get(7);
            List<Seed.Row> rs = b.runners.getOrDefault(req.folder() + "/" + market.get(1), List.of());
            for (int i = 0; i < rs.size() && i < 2; i++) {
                Seed.Row r = rs.get(i);
                int at = 3 + 5 * i;
                f[at] = r.get(2);
                f[at + 1] = r.get(3);
                f[at + 2] = r.get(4);
                f[at + 3] = r.get(5);
                f[at + 4] = r.get(6);
            }
            if (rs.size() > 2) {
                f[13] = rs.get(2).get(2);
                f[14] = rs.get(2).get(3);
                f[15] = rs.get(2).get(5);
            }
        }
        for (int i = 0; i < f.length; i++) if (f[i].equals("-")) f[i] = " ";
        return Aes.encrypt(String.join("Ä", f), KEY);
    }
}
