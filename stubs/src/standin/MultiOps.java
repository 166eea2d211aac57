// Stand-in for the servers the app talks to (stubs/): not a real service.
package standin;

/**
 * The many-markets screen's ops, on the sports area's markets, bets and accounts (Sports): the
 * account header of activity_manayevents (o "YOUR_OPERATOR_ID" with s5 "0"; the market poll with
 * a " | " list in s5 is SportsOps'), the poll of each fragV3EnjoyMulti panel (o "APP_ID_PLACEHOLDER")
 * and 80 place a bet (V3PlaceBetMatchMulti), which follows o=81's rules.
 */
public final class MultiOps implements Module {
    /** fragV3EnjoyMulti's key prefix as written; its key is this + exchange id + "." + market id + vendor. */
    public static final String PANEL_KEY = "KEY_PREFIX_PLACEHOLDER";

    @Override
    public void register(Registry r) {
        r.op("YOUR_OPERATOR_ID", this::header);
        r.op("APP_ID_PLACEHOLDER", this::panelPoll);
        r.op("80", this::placeBet);
    }

    /** "Ä"-separated: name, credit, available, total liability, 0, net balance (the balance), 0, message. */
    String header(Request req, State st) {
        if (req.s(5).contains("|")) return null;
        Account a = st.auth(req);
        if (a == null) return String.join("Ä", "0", "0", "0", "0", "0", "0", "0", SportsOps.EXPIRED);
        Sports sp = st.get(Sports.class);
        return String.join("Ä", a.name, State.num(a.credit), State.num(sp.available(a)), State.num(sp.liability(a)),
                "0", State.num(a.balance), "0", sp.message);
    }

    /** s5 = "exchangeId | marketId | ... | ": the board's reply, always with the catalog (a panel never has it). */
    String panelPoll(Request req, State st) {
        Account a = st.auth(req);
        if (a == null) return SportsOps.EXPIRED;
        String[] f = req.s(5).split("\\|");
        Sports.Market m = st.get(Sports.class).market(f[0], f.length > 1 ? f[1] : "");
        if (m == null) return "0Ω0";
        return SportsOps.poll(st, a, m, req.folder(), PANEL_KEY, true);
    }

    /** s1 = "exchange ~ market ~ selection ~ B/L ~ odds ~ stake ~ ...": "1~..." or "0~reason". */
    String placeBet(Request req, State st) {
        Account a = st.auth(req);
        if (a == null) return "0~" + SportsOps.EXPIRED;
        String r = st.get(Sports.class).place(a, req.s(1));
        return r.equals("MinAmountError") ? "0~Can not Place Bets. Minimum Bet Amount is 1000." : r;
    }
}
