// Stand-in for the servers the app talks to (stubs/): not a real service.
package standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in's data, in memory, made fresh from the seed files at start and at every reset.
 * Core part (seed/accounts.txt): exchanges, accounts, InfoM licences. Other areas keep their own data
 * object here with put()/get(), keyed by its class. Handlers run holding this object's lock; a test
 * that changes state while the app may be posting should do it in synchronized (StandIn.state()) {...}.
 */
public final class State {
    /** An exchange of the domain list (o=6009): its name and the host the app then uses for it. */
    public static final class Exchange {
        public final String name;
        public final String host;

        Exchange(String name, String host) {
            this.name = name;
            this.host = host;
        }
    }

    /** An InfoM licence holder (the id WelCome asks for); deviceId "*" = any device. */
    public static final class Licence {
        public final String infoMId;
        public final String deviceId;
        public LocalDate expires;

        Licence(String infoMId, String deviceId, LocalDate expires) {
            this.infoMId = infoMId;
            this.deviceId = deviceId;
            this.expires = expires;
        }

        public long daysLeft() {
            return ChronoUnit.DAYS.between(LocalDate.now(), expires);
        }
    }

    /** The stubs/ directory (seed files are in its seed/ folder). */
    public final Path dir;
    public final List<Exchange> exchanges = new ArrayList<>();
    public final List<Account> accounts = new ArrayList<>();
    public final List<Licence> licences = new ArrayList<>();
    private final Map<Class<?>, Object> areas = new HashMap<>();

    State(Path dir) throws Exception {
        this.dir = dir;
        for (Seed.Row r : seed("accounts.txt")) {
            switch (r.kind) {
                case "exchange":
                    exchanges.add(new Exchange(r.get(0), r.get(1)));
                    break;
                case "account":
                    addAccount(r);
                    break;
                case "licence":
                    licences.add(new Licence(r.get(0), r.get(1), LocalDate.parse(r.get(2))));
                    break;
                default:
                    throw r.error("unknown record kind");
            }
        }
    }

    /** The rows of stubs/seed/&lt;file&gt;. */
    public List<Seed.Row> seed(String file) throws Exception {
        return Seed.read(dir.resolve("seed").resolve(file));
    }

    // ---- area data -------------------------------------------------------------------------------

    /** Stores an area's data object (in Module.load). */
    public <T> void put(Class<T> type, T data) {
        areas.put(type, data);
    }

    /** An area's data object, or null. */
    public <T> T get(Class<T> type) {
        return type.cast(areas.get(type));
    }

    // ---- exchanges, accounts, licences -----------------------------------------------------------

    /** Exchange by name, ignoring case; null if none. */
    public Exchange exchange(String name) {
        for (Exchange e : exchanges) if (e.name.equalsIgnoreCase(name.trim())) return e;
        return null;
    }

    /** "K7" for the vendors the app's login treats as K7 family (K7, K7Exchange, KPlay, ETR), else "NG". */
    public static String family(String vendor) {
        String v = vendor.trim().toUpperCase(Locale.ROOT);
        return v.equals("K7") || v.equals("K7EXCHANGE") || v.equals("KPLAY") || v.equals("ETR") ? "K7" : "NG";
    }

    /** Account by name (trimmed, ignoring case); null if none. */
    public Account account(String name) {
        for (Account a : accounts) if (a.name.equalsIgnoreCase(name.trim())) return a;
        return null;
    }

    /** Account by name within one family (see family()); null if none. */
    public Account account(String name, String family) {
        Account a = account(name);
        return a != null && a.family.equals(family) ? a : null;
    }

    /** Account by id; null if none. */
    public Account accountById(String id) {
        for (Account a : accounts) if (a.id.equals(id.trim())) return a;
        return null;
    }

    /** Account by token; null if none or blank. */
    public Account accountByToken(String token) {
        if (token.isBlank()) return null;
        for (Account a : accounts) if (a.token.equals(token.trim())) return a;
        return null;
    }

    /** The caller of a later op: the account whose token is T and whose name is BName; null if they don't match. */
    public Account auth(Request r) {
        Account a = accountByToken(r.token());
        return a != null && a.name.equalsIgnoreCase(r.bname().trim()) ? a : null;
    }

    /** Name and password check, as the login does (password exact, after trimming); null if wrong. */
    public Account check(String name, String password, String family) {
        if (name.isBlank() || password.isBlank()) return null;
        Account a = account(name, family);
        return a != null && a.password.equals(password.trim()) ? a : null;
    }

    public Account parent(Account a) {
        return accountById(a.parentId);
    }

    /** The top of a's tree (a itself when it has no parent). */
    public Account owner(Account a) {
        Account p;
        while ((p = parent(a)) != null && p != a) a = p;
        return a;
    }

    /** Direct children, in seed/creation order. */
    public List<Account> children(Account a) {
        List<Account> out = new ArrayList<>();
        for (Account c : accounts) if (c.parentId.equals(a.id) && c != a) out.add(c);
        return out;
    }

    /** True when d is below a in the tree (not a itself). */
    public boolean isBelow(Account d, Account a) {
        for (Account p = parent(d); p != null && p != d; p = parent(p)) if (p == a) return true;
        return false;
    }

    /** Adds the account of a seed row: id | name | password | type | parentId | family | token | credit | balance | curName | curRate. */
    void addAccount(Seed.Row r) {
        if (account(r.get(1)) != null || accountById(r.get(0)) != null) throw r.error("duplicate account");
        accounts.add(new Account(r.get(0), r.get(1), r.get(2), r.get(3), r.get(4), r.get(5), r.get(6),
                r.num(7), r.num(8), r.get(9), r.get(10)));
    }

    /** Creates an account under parent with the next free id and a fresh token (same family and currency). */
    public Account addAccount(String name, String password, String type, Account parent) {
        int max = 0;
        for (Account a : accounts) max = Math.max(max, Integer.parseInt(a.id));
        String id = String.valueOf(max + 1);
        Account a = new Account(id, name.trim(), password.trim(), type, parent.id, parent.family,
                "tok-" + parent.family.toLowerCase(Locale.ROOT) + "-" + name.trim().toLowerCase(Locale.ROOT) + "-" + id,
                0, 0, parent.curName, parent.curRate);
        accounts.add(a);
        return a;
    }

    /** Licence of an InfoM id (and device, unless the licence says "*"); null if none. */
    public Licence licence(String infoMId, String deviceId) {
        for (Licence l : licences) {
            if (l.infoMId.equalsIgnoreCase(infoMId.trim())
                    && (l.deviceId.equals("*") || l.deviceId.equals(deviceId.trim()))) return l;
        }
        return null;
    }

    // ---- formatting ------------------------------------------------------------------------------

    /** A number as the app's parsers take it, to 2 decimals: plain digits, no grouping or exponent ("1500", "12.5", "-3"). */
    public static String num(double v) {
        BigDecimal d = BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return d.signum() == 0 ? "0" : d.toPlainString();
    }
}
