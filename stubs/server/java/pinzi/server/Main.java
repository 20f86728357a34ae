// Part of the stand-in for the app's back end, which can't be had: runs it by hand (port: first argument, 9010).
package pinzi.server;

public class Main {
    public static void main(String[] args) {
        StubServer s = StubServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 9010);
        System.out.println(s.baseUrl());
    }
}
