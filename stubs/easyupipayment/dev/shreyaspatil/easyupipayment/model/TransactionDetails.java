/* Stand-in for the EasyUpiPayment library's transaction result (see EasyUpiPayment.java). */
package dev.shreyaspatil.easyupipayment.model;

/**
 * Keeps only id and status; the library class carries more fields.
 */
public class TransactionDetails {
    private final String transactionId;
    private final TransactionStatus transactionStatus;

    public TransactionDetails(String transactionId, TransactionStatus transactionStatus) {
        this.transactionId = transactionId;
        this.transactionStatus = transactionStatus;
    }

    public TransactionStatus getTransactionStatus() {
        return transactionStatus;
    }

    @Override
    public String toString() {
        return "TransactionDetails{transactionId=" + transactionId + ", status=" + transactionStatus + "}";
    }
}
