// Stand-in for Vault's EconomyResponse: the outcome of one balance change.
package net.milkbowl.vault.economy;

public class EconomyResponse {
    /**
     * Vault also has NOT_IMPLEMENTED, which this stub leaves out.
     */
    public enum ResponseType { SUCCESS, FAILURE }
    public final double amount, balance;
    public final ResponseType type;
    public final String errorMessage;
    public EconomyResponse(double amount, double balance, ResponseType type, String errorMessage) {
        this.amount = amount; this.balance = balance; this.type = type; this.errorMessage = errorMessage;
    }
    public boolean transactionSuccess() { return type == ResponseType.SUCCESS; }
}
