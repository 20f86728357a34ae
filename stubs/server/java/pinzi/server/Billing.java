// Part of the stand-in for the app's back end, which can't be had: the payment provider behind a heart-coin
// top-up (billing). It answers every order "unpaid"; only test code may put an answer that pays.
package pinzi.server;

import com.alibaba.fastjson.JSONObject;

public interface Billing {
    Billing UNPAID = order -> false;

    /** Whether the order {id, uId, comboId, money} was paid. */
    boolean paid(JSONObject order);

    /** The provider's answer the live routes ask. */
    class Provider {
        public static volatile Billing current = UNPAID;
    }
}
