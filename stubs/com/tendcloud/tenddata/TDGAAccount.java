/*
 * Stand-in for the TalkingData analytics SDK and its server (an outside service): the player's
 * account, reported with android.util.Log.
 */
package com.tendcloud.tenddata;

public class TDGAAccount {
    private final String accountId;

    public enum AccountType {
        /**
         * This stub has only ANONYMOUS, while the real enum also has other account types, such as
         * REGISTERED.
         */
        ANONYMOUS
    }

    private TDGAAccount(String accountId) {
        this.accountId = accountId;
    }

    public static TDGAAccount setAccount(String accountId) {
        TalkingDataGA.report("account " + accountId);
        return new TDGAAccount(accountId);
    }

    public void setAccountName(String name) {
        TalkingDataGA.report("account " + accountId + " name " + name);
    }

    public void setLevel(int level) {
        TalkingDataGA.report("account " + accountId + " level " + level);
    }

    public void setAccountType(AccountType type) {
        TalkingDataGA.report("account " + accountId + " type " + type);
    }
}
