/*
 * Stand-in for the EasyUpiPayment library (not served by any registry here). It is a payment
 * service, so it never takes money: every payment it starts answers FAILURE, i.e. unpaid.
 * Only the members that AddFundsFragment calls are here.
 */
package dev.shreyaspatil.easyupipayment;

import android.app.Activity;

import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener;
import dev.shreyaspatil.easyupipayment.model.PaymentApp;
import dev.shreyaspatil.easyupipayment.model.TransactionDetails;
import dev.shreyaspatil.easyupipayment.model.TransactionStatus;

public class EasyUpiPayment {

    private final String transactionId;
    private PaymentStatusListener listener;

    private EasyUpiPayment(Builder builder) {
        this.transactionId = builder.transactionId;
    }

    public void setPaymentStatusListener(PaymentStatusListener listener) {
        this.listener = listener;
    }

    /** No payment app is reached: the answer is always an unpaid transaction. */
    public void startPayment() {
        if (listener != null) {
            listener.onTransactionCompleted(new TransactionDetails(transactionId, TransactionStatus.FAILURE));
        }
    }

    public static class Builder {
        private String transactionId;

        public Builder(Activity activity) {
        }

        public Builder with(PaymentApp app) {
            return this;
        }

        public Builder setPayeeVpa(String vpa) {
            return this;
        }

        public Builder setPayeeName(String name) {
            return this;
        }

        public Builder setTransactionId(String id) {
            this.transactionId = id;
            return this;
        }

        public Builder setTransactionRefId(String refId) {
            return this;
        }

        public Builder setPayeeMerchantCode(String code) {
            return this;
        }

        public Builder setDescription(String description) {
            return this;
        }

        public Builder setAmount(String amount) {
            return this;
        }

        public EasyUpiPayment build() {
            return new EasyUpiPayment(this);
        }
    }
}
