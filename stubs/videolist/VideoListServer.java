// Stand-in for the server that lists the videos: on 127.0.0.1, at a port the system picks, it
// serves a folder. GET / with a "token" header answers {"data": [the address of each file]}, and
// each address serves its file.
package videolist;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class VideoListServer {
    /** Starts serving the folder and returns the server's address, ending in "/". */
    public static String start(final File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final String address = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring(1);
            File file = new File(folder, name);
            byte[] body;
            if (name.isEmpty() && exchange.getRequestHeaders().containsKey("token")) {
                StringBuilder list = new StringBuilder();
                for (String each : folder.list()) {
                    list.append(list.length() == 0 ? "" : ",").append('"').append(address).append(each).append('"');
                }
                body = ("{\"data\": [" + list + "]}").getBytes(StandardCharsets.UTF_8);
            } else if (!name.isEmpty() && file.isFile()) {
                body = Files.readAllBytes(file.toPath());
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return address;
    }
}
