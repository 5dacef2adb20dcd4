/*
 * A user record read from a "Users" document; WhatsappGroupdFragment parses cash as an integer to
 * decide which groups to show.
 */
package cysarel.com.populate.Whatsapp;

public class WUser {

    public String cash, premium;

    public WUser() {
    }

    public WUser(String cash, String premium) {
        this.cash = cash;
        this.premium = premium;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getPremium() {
        return premium;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }
}
