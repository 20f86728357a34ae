// Part of the stand-in for the app's back end, which can't be had: its one public port on 127.0.0.1. The app
// reaches HTTP and web sockets at the same host:port (Api.baseUrl / Api.webSocketHost), so each connection is
// handed on whole to the HTTP server or, when its request asks for a web-socket upgrade, to the live hub.
package pinzi.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.function.IntSupplier;

public class PortFront {
    private final ServerSocket socket;

    public PortFront(int port, int httpPort, IntSupplier webSocketPort) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    daemon(() -> handOn(client, httpPort, webSocketPort));
                } catch (IOException e) {
                    // closed
                }
            }
        }, "stub-front");
        accept.setDaemon(true);
        accept.start();
    }

    public int port() {
        return socket.getLocalPort();
    }

    public void close() throws IOException {
        socket.close();
    }

    private static void handOn(Socket client, int httpPort, IntSupplier webSocketPort) {
        try {
            InputStream in = client.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) != -1) {
                head.write(b);
                if (head.size() >= 4 && new String(head.toByteArray(), head.size() - 4, 4, StandardCharsets.ISO_8859_1).equals("\r\n\r\n")) {
                    break;
                }
            }
            boolean upgrade = head.toString("ISO-8859-1").toLowerCase().contains("upgrade: websocket");
            Socket back = new Socket("127.0.0.1", upgrade ? webSocketPort.getAsInt() : httpPort);
            back.getOutputStream().write(head.toByteArray());
            daemon(() -> copy(back, client));
            copy(client, back);
        } catch (IOException e) {
            closeQuietly(client);
        }
    }

    private static void copy(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // the other side went away
        }
        closeQuietly(from);
        closeQuietly(to);
    }

    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException e) {
            // already closed
        }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "stub-front-pipe");
        t.setDaemon(true);
        t.start();
    }
}
