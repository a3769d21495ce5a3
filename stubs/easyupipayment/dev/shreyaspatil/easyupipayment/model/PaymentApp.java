/* Stand-in for the EasyUpiPayment library's payment apps (see EasyUpiPayment.java). */
package dev.shreyaspatil.easyupipayment.model;

public enum PaymentApp {
    ALL, PAYTM, PHONE_PE, GOOGLE_PAY
}
