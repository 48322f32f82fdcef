// Stand-in server: what the service operator publishes, read from seed.json beside these classes:
// material categories and their pictures, note templates, wrong-question category icons, help
// pages, the agreement and privacy pages, and the published version. Each picture is a plain
// placeholder in one colour, drawn at start and served as an upload.
package standin;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

class Seed {
    String version, versionLog;
    List<Map<String, String>> sourceTypes, labelTypes;
    Map<String, List<Map<String, Object>>> sources, templates;
    List<Map<String, Object>> typeImgs;
    Map<String, String> pages;
    private List<Map<String, String>> help;

    /** Reads seed.json, adds a page per help entry and draws every picture into the uploads. */
    static Seed load(StandInServer server) throws IOException {
        Seed seed;
        try (Reader in = new InputStreamReader(Seed.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = server.gson.fromJson(in, Seed.class);
        }
        for (int i = 0; i < seed.help.size(); i++) {
            seed.pages.put("help-" + (i + 1) + ".html", "<html><body><h3>" + seed.help.get(i).get("title") + "</h3>"
                    + seed.help.get(i).get("html") + "</body></html>");
        }
        List<Map<String, Object>> pictures = new ArrayList<>(seed.typeImgs);
        seed.sources.values().forEach(pictures::addAll);
        seed.templates.values().forEach(pictures::addAll);
        for (Map<String, Object> picture : pictures) {
            draw(picture, new File(server.uploads, "seed-" + picture.get("id") + ".png"));
        }
        return seed;
    }

    private static void draw(Map<String, Object> picture, File file) throws IOException {
        int width = ((Number) picture.getOrDefault("width", 300)).intValue();
        int height = ((Number) picture.getOrDefault("height", 300)).intValue();
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode((String) picture.get("color")).getRGB();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ImageIO.write(image, "png", file);
    }

    /** The items as the app reads them: their fields with "img", the picture's URL, in place of "color". */
    List<Map<String, Object>> images(Request r, List<Map<String, Object>> items) {
        List<Map<String, Object>> answer = new ArrayList<>();
        for (Map<String, Object> item : items == null ? new ArrayList<Map<String, Object>>() : items) {
            Map<String, Object> copy = new LinkedHashMap<>(item);
            copy.remove("color");
            copy.put("img", r.upload("seed-" + item.get("id") + ".png"));
            answer.add(copy);
        }
        return answer;
    }

    List<Map<String, Object>> help(Request r) {
        List<Map<String, Object>> answer = new ArrayList<>();
        for (int i = 0; i < help.size(); i++) {
            answer.add(StandInServer.obj("title", help.get(i).get("title"), "url", r.base() + "/pinter/help-" + (i + 1) + ".html"));
        }
        return answer;
    }
}
