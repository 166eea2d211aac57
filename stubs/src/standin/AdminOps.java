// Stand-in for the servers the app talks to (stubs/): not a real service.
package standin;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The administration screens' ops (adminActivity's tabs and V3SettledBetsList): 85 sub-customers,
 * 109 balances, 113 PLUS/MINUS transaction, 1200 ledger, 4572 balance sheet, 40 new client, 600
 * password change, and 1212 (a code of the stand-in's own) the settled bets behind a ledger or
 * balance-sheet row. Money figures live on the Account objects (credit, balance); the transactions
 * and settled bets behind them are this area's data, seeded from seed/admin.txt.
 */
public final class AdminOps implements Module {
    static final DateTimeFormatter SENT = DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm:ss", Locale.US);
    static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm", Locale.US);

    /** A ledger entry of one customer: sign +1 PLUS, -1 MINUS; credit or cash; refType T or B. */
    static final class Txn {
        final int id;
        final LocalDateTime time;
        final Account customer;
        final int sign;
        final double amount;
        final boolean credit;
        final String dsc;
        final String refType;

        Txn(int id, LocalDateTime time, Account customer, int sign, double amount, boolean credit, String dsc, String refType) {
            this.id = id;
            this.time = time;
            this.customer = customer;
            this.sign = sign;
            this.amount = amount;
            this.credit = credit;
            this.dsc = dsc;
            this.refType = refType;
        }
    }

    /** A settled bet and the ledger entry (txn) it was settled in. */
    static final class Bet {
        final int txnId;
        final Account client;
        final String row;

        Bet(int txnId, Account client, String row) {
            this.txnId = txnId;
            this.client = client;
            this.row = row;
        }
    }

    static final class Data {
        final List<Txn> txns = new ArrayList<>();
        final List<Bet> bets = new ArrayList<>();
    }

    @Override
    public void register(Registry r) {
        r.op("85", this::subCustomers);
        r.op("109", this::balances);
        r.op("113", this::transaction);
        r.op("1200", this::ledger);
        r.op("4572", this::balanceSheet);
        r.op("40", this::newAccount);
        r.op("600", this::password);
        r.op("1212", this::settledBets);
    }

    @Override
    public void load(State st) throws Exception {
        Data d = new Data();
        for (Seed.Row r : st.seed("admin.txt")) {
            switch (r.kind) {
                case "account":
                    st.addAccount(r);
                    break;
                case "txn":
                    d.txns.add(new Txn((int) r.num(0), LocalDate.now().minusDays((long) r.num(1)).atTime(LocalTime.parse(r.get(2))),
                            known(st, r, 3), r.get(5).equals("MINUS") ? -1 : 1, r.num(6), r.get(7).equals("1"), r.get(8), r.get(9)));
                    break;
                case "bet":
                    d.bets.add(new Bet((int) r.num(0), known(st, r, 1),
                            String.join(" ~ ", r.get(4), r.get(3), r.get(2), r.get(5), r.get(6), r.get(7), r.get(1))));
                    break;
                default:
                    throw r.error("unknown record kind");
            }
        }
        d.txns.sort((x, y) -> x.time.compareTo(y.time));
        st.put(Data.class, d);
    }

    private static Account known(State st, Seed.Row r, int col) {
        Account a = st.account(r.get(col));
        if (a == null) throw r.error("unknown account " + r.get(col));
        return a;
    }

    /** The account named or numbered, if it is the caller or below the caller; else null. */
    private static Account mine(State st, Account caller, Account a) {
        return caller != null && a != null && (a == caller || st.isBelow(a, caller)) ? a : null;
    }

    /** Cash, or cash plus credit, of a now, less what the included txns after 'after' added. */
    private static double amountAt(State st, Account a, boolean withCredit, LocalDateTime after) {
        double v = a.balance + (withCredit ? a.credit : 0);
        for (Txn t : st.get(Data.class).txns) {
            if (t.customer == a && (withCredit || !t.credit) && t.time.isAfter(after)) v -= t.sign * t.amount;
        }
        return v;
    }

    /** s1 = the caller's id: the names of its direct sub-customers, "|"-joined. */
    String subCustomers(Request req, State st) {
        Account a = mine(st, st.auth(req), st.accountById(req.s(1)));
        List<String> names = new ArrayList<>();
        if (a != null) for (Account c : st.children(a)) names.add(c.name);
        return String.join("|", names);
    }

    /**
     * s1 = a sub-customer's name: 15 Ä-separated fields; [1] credit, [3] risk (its open bets' liability,
     * as the board's header has it), [5] balance, [9] balance without risk (balance less that risk).
     */
    String balances(Request req, State st) {
        Account caller = st.auth(req);
        Account c = st.account(req.s(1));
        if (caller == null || c == null || !st.isBelow(c, caller)) return "0";
        double pl = 0;
        for (Txn t : st.get(Data.class).txns) if (t.customer == c && t.refType.equals("B")) pl += t.sign * t.amount;
        Sports sp = st.get(Sports.class);
        return String.join("Ä", "Credit", State.num(c.credit), "Risk", State.num(sp.liability(c)), "Balance",
                State.num(c.balance), "PL", State.num(pl), "BalWOR", State.num(sp.available(c)), c.id, c.parentId,
                c.type, c.name, c.curRate);
    }

    /** s1 customer, s3 description, s4 amount, s5 credit "1", s6 PLUS or MINUS. */
    String transaction(Request req, State st) {
        Account caller = st.auth(req);
        Account c = st.account(req.s(1));
        if (caller == null || c == null || !st.isBelow(c, caller)) return "Invalid Customer";
        double amount;
        try {
            amount = Double.parseDouble(req.s(4).trim());
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (!(amount > 0)) return "Invalid Amount";
        int sign = req.s(6).trim().equals("MINUS") ? -1 : 1;
        boolean credit = req.s(5).trim().equals("1");
        Data d = st.get(Data.class);
        int id = 1;
        for (Txn t : d.txns) id = Math.max(id, t.id + 1);
        String dsc = req.s(3).replaceAll("[|~ÄδΩ]", " ").trim();
        d.txns.add(new Txn(id, LocalDateTime.now(), c, sign, amount, credit, dsc.isEmpty() ? "-" : dsc, "T"));
        if (credit) c.credit += sign * amount;
        else c.balance += sign * amount;
        return "Transaction Posted Successfully";
    }

    /**
     * s2 = "id ~ from ~ to ~ byM ~ plusCredit ~ id ~ type ~ oldLedger ~ name ~ ": an opening row, then the
     * customer's txns from..to with the running balance (credit txns only with plusCredit "1").
     */
    String ledger(Request req, State st) {
        String[] f = req.s(2).split("~", -1);
        if (f.length < 9) return "";
        String name = f[8].trim().isEmpty() ? req.s(1) : f[8];
        Account a = mine(st, st.auth(req), st.account(name));
        LocalDateTime from;
        LocalDateTime to;
        try {
            from = LocalDateTime.parse(f[1].trim(), SENT);
            to = LocalDateTime.parse(f[2].trim(), SENT);
        } catch (RuntimeException e) {
            return "";
        }
        if (a == null) return "";
        boolean withCredit = f[4].trim().equals("1");
        double bal = amountAt(st, a, withCredit, from);
        List<String> rows = new ArrayList<>();
        rows.add(String.join(" ~ ", from.format(SHOWN), "Opening Balance", "0", "0", State.num(bal), "0", "OB"));
        for (Txn t : st.get(Data.class).txns) {
            if (t.customer != a || (t.credit && !withCredit) || t.time.isBefore(from) || t.time.isAfter(to)) continue;
            bal += t.sign * t.amount;
            rows.add(String.join(" ~ ", t.time.format(SHOWN), t.dsc, State.num(t.sign > 0 ? t.amount : 0),
                    State.num(t.sign < 0 ? t.amount : 0), State.num(bal), String.valueOf(t.id), t.refType));
        }
        return String.join("|", rows);
    }

    /**
     * s2 = "id ~ plusCredit ~ disc10 ~ ", s3 = the date: the sub-customers' amounts at the end of that
     * day, plus side beside minus side, "name ~ amount ~ id ~ parentId ~ type" halves joined by Ω.
     */
    String balanceSheet(Request req, State st) {
        String[] f = req.s(2).split("~", -1);
        Account a = mine(st, st.auth(req), st.accountById(f[0]));
        LocalDateTime end;
        try {
            end = LocalDateTime.parse(req.s(3).trim(), SENT).toLocalDate().plusDays(1).atStartOfDay();
        } catch (RuntimeException e) {
            return "";
        }
        if (a == null || f.length < 2) return "";
        List<String> plus = new ArrayList<>();
        List<String> minus = new ArrayList<>();
        for (Account c : st.children(a)) {
            long v = Math.round(amountAt(st, c, f[1].trim().equals("1"), end));
            if (v != 0) (v > 0 ? plus : minus).add(String.join(" ~ ", c.name, String.valueOf(Math.abs(v)), c.id, c.parentId, c.type));
        }
        List<String> rows = new ArrayList<>();
        for (int k = 0; k < Math.max(plus.size(), minus.size()); k++) {
            rows.add((k < plus.size() ? plus.get(k) : " ") + " Ω " + (k < minus.size() ? minus.get(k) : " "));
        }
        return String.join("δ", rows);
    }

    /** s1 name, s2 password of a new client under the caller. The K7 family's servers leave this to their web site (""). */
    String newAccount(Request req, State st) {
        Account caller = st.auth(req);
        String name = req.s(1).trim();
        if (caller == null) return "Invalid Session";
        if (caller.family.equals("K7")) return "";
        if (!name.matches("[^|~ÄδΩ]+") || req.s(2).isBlank()) return "Invalid Name or Password";
        if (st.account(name) != null) return "User already exists";
        st.addAccount(name, req.s(2), caller.type.equals("1") ? "2" : "3", caller);
        return "Account Created Successfully";
    }

    /** s1 old password, s2 new one: the caller's own password. */
    String password(Request req, State st) {
        Account caller = st.auth(req);
        if (caller == null) return "Invalid Session";
        if (!caller.password.equals(req.s(1).trim())) return "Invalid Old Password";
        caller.password = req.s(2).trim();
        return "Password Changed Successfully";
    }

    /**
     * s1 = the row the app passes on (V3Global's passData): a ledger row "date ~ dsc ~ plus ~ minus ~
     * balance ~ refId ~ refType" gives the bets settled in that txn; a balance-sheet entry "plus half Ω
     * minus half" gives every settled bet of its customers and those below them. Rows "type ~ selection
     * ~ event ~ odds ~ stake ~ P/L ~ client", "|"-joined; "" when none.
     */
    String settledBets(Request req, State st) {
        Account caller = st.auth(req);
        Data d = st.get(Data.class);
        List<String> rows = new ArrayList<>();
        if (req.s(1).contains("Ω")) {
            for (String half : req.s(1).split("Ω")) {
                String[] h = half.split("~");
                Account c = h.length > 2 ? mine(st, caller, st.accountById(h[2])) : null;
                for (Bet b : d.bets) if (c != null && (b.client == c || st.isBelow(b.client, c))) rows.add(b.row);
            }
        } else {
            String[] f = req.s(1).split("~");
            for (Txn t : d.txns) {
                if (f.length > 5 && String.valueOf(t.id).equals(f[5].trim()) && mine(st, caller, t.customer) != null) {
                    for (Bet b : d.bets) if (b.txnId == t.id) rows.add(b.row);
                }
            }
        }
        return String.join("|", rows);
    }
}
