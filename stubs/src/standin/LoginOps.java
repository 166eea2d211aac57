// Stand-in for the servers the app talks to (stubs/): not a real service.
package standin;

import java.util.ArrayList;
import java.util.List;

/**
 * The login screen's ops (mobiLogin): domain list 6009, SkyExchange lookup 25, exchange login 198080,
 * InfoMagic login 7000. The login replies carry the licence/payment status, and the stand-in refuses
 * every login: wrong or empty credentials get "6", right ones get payment status 0 (not authorised).
 * No reply ever carries a success status.
 */
public final class LoginOps implements Module {
    @Override
    public void register(Registry r) {
        r.op("6009", this::domains);
        r.op("25", this::skyLookup);
        r.op("198080", this::exchangeLogin);
        r.op("7000", this::infoMagicLogin);
    }

    /** "name~host|name~host|..." of the seeded exchanges. */
    String domains(Request req, State st) {
        List<String> out = new ArrayList<>();
        for (State.Exchange e : st.exchanges) out.add(e.name + "~" + e.host);
        return String.join("|", out);
    }

    /**
     * s1 user, s2 password of a SkyExchange account. The app reads [3] as the domain and [5] as the
     * service folder (after split on runs of '~'); "Error" ends its login silently.
     */
    String skyLookup(Request req, State st) {
        State.Exchange sky = st.exchange("SkyExchange");
        Account a = st.check(req.s(1), req.s(2), State.family("SkyExchange"));
        if (a == null || sky == null) return "Error";
        return "OK~" + a.id + "~" + a.name + "~" + sky.host + "~" + a.type + "~" + sky.name;
    }

    /** s1 = "vendor | user | password | infoMId | deviceId | version | ". */
    String exchangeLogin(Request req, State st) {
        String[] f = loginFields(req);
        Account a = st.check(f[1], f[2], State.family(f[0]));
        return a == null ? "6" : refusal(req, st, f);
    }

    /**
     * InfoMagic hides the user and password fields (sent as typed, so meaningless); what identifies
     * the caller is the InfoM id (and device id) in s1, checked against the seeded licence holders.
     */
    String infoMagicLogin(Request req, State st) {
        String[] f = loginFields(req);
        return st.licence(f[3], f[4]) == null ? "6" : refusal(req, st, f);
    }

    /**
     * Payment status 0 (the app says "not authorised" and closes), the licence's days left, and the
     * server it was asked on ('$' for '/', as the app reads it).
     */
    private static String refusal(Request req, State st, String[] f) {
        State.Licence l = st.licence(f[3], f[4]);
        long days = l == null ? 0 : l.daysLeft();
        return "0|" + days + "|" + req.host + "$" + req.folder();
    }

    /** s1 split on '|' and trimmed, padded to 6 fields: vendor, user, password, infoMId, deviceId, version. */
    private static String[] loginFields(Request req) {
        String[] parts = req.s(1).split("\\|", -1);
        String[] f = new String[6];
        for (int i = 0; i < f.length; i++) f[i] = i < parts.length ? parts[i].trim() : "";
        return f;
    }
}
