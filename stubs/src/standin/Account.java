// Stand-in for the servers the app talks to (stubs/): not a real service.
package standin;

/**
 * A better's account (owner, dealer or punter) as the login reply would describe it: BetterId,
 * BetterName, BetterPassword, BetterType, ParentId, Token, CurName, CurRate. Mutable: ops that change
 * an account (password change, transfers) change it here.
 */
public final class Account {
    public final String id;
    public String name;
    public String password;
    /** BetterType: NG family 1 owner, 2 dealer, 3 punter; K7 family punter 4. */
    public String type;
    /** "0" when there is no parent. */
    public String parentId;
    /** "NG" or "K7": which exchanges the account lives on (State.family(vendor)). */
    public String family;
    public String token;
    public double credit;
    public double balance;
    public String curName;
    public String curRate;

    public Account(String id, String name, String password, String type, String parentId, String family,
            String token, double credit, double balance, String curName, String curRate) {
        this.id = id;
        this.name = name;
        this.password = password;
        this.type = type;
        this.parentId = parentId;
        this.family = family;
        this.token = token;
        this.credit = credit;
        this.balance = balance;
        this.curName = curName;
        this.curRate = curRate;
    }

    /** What the app's login sets as gisItOwner: id 3 (NG) or id 2 (K7 family). */
    public boolean isOwner() {
        return id.equals(family.equals("K7") ? "2" : "3");
    }

    /** What the app's login sets as gisItPuneter: not owner and type 3 (NG) or type 4 (K7 family). */
    public boolean isPunter() {
        return !isOwner() && type.equals(family.equals("K7") ? "4" : "3");
    }

    @Override
    public String toString() {
        return name + "(id " + id + ", type " + type + ", parent " + parentId + ", " + family + ")";
    }
}
