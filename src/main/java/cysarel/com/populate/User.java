/*
 * Data holder for a user's cash and premium values, both kept as strings; the empty constructor
 * lets reflection-based mappers create instances.
 */
package cysarel.com.populate;

public class User {

    public String cash;
    public  String premium;

    public User() {
    }

    public User(String cash, String premium) {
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
