// Stand-in for the video API, which can't be had here; not part of the app.
// GET /videos/<channel> answers a JSON array of {"title", "video_url", "image_url"}: one entry per
// video file in <folder>/<channel>, its thumbnail the image file of the same name.
// GET /<channel>/<file> serves that file. Run: java stubs/VideoServer.java <folder> [port]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

public class VideoServer {
    public static void main(String[] args) throws IOException {
        Path root = Path.of(args[0]).toAbsolutePath().normalize();
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            boolean list = path.startsWith("/videos/");
            Path file = root.resolve(path.substring(list ? 8 : 1)).normalize();
            if (!file.startsWith(root) || !(list ? Files.isDirectory(file) : Files.isRegularFile(file))) {
                send(exchange, 404, "text/plain", "not found".getBytes());
            } else if (list) {
                String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/" + root.relativize(file) + "/";
                send(exchange, 200, "application/json", list(file, base).getBytes(StandardCharsets.UTF_8));
            } else {
                String type = Files.probeContentType(file);
                send(exchange, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(file));
            }
        });
        server.start();
        System.out.println("Video API on http://localhost:" + port + "/ serving " + root);
    }

    static String list(Path folder, String base) throws IOException {
        List<String> entries = new ArrayList<>();
        try (Stream<Path> files = Files.list(folder).sorted()) {
            for (Path video : (Iterable<Path>) files::iterator) {
                String name = video.getFileName().toString();
                if (!name.matches("(?i).+\\.(mp4|3gp|webm|mkv)")) {
                    continue;
                }
                String title = name.substring(0, name.lastIndexOf('.'));
                String image = "";
                for (String ext : new String[] {".png", ".jpg", ".jpeg", ".webp"}) {
                    if (Files.exists(folder.resolve(title + ext))) {
                        image = base + title + ext;
                    }
                }
                entries.add("{\"title\":\"" + title.replace("\\", "\\\\").replace("\"", "\\\"")
                        + "\",\"video_url\":\"" + base + name + "\",\"image_url\":\"" + image + "\"}");
            }
        }
        return "[" + String.join(",", entries) + "]";
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
