// Part of the stand-in for the app's back end, which can't be had: a business failure,
// answered as {"code":500,"msg":<message>,"data":null}.
package pinzi.server;

public class Fail extends RuntimeException {
    public Fail(String message) {
        super(message);
    }
}
