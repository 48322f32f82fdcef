// Stand-in server: the Youdao open API that the com.youdao stand-ins call (their requests and
// answers: stubs/java/com/youdao/PROTOCOL.md). Text recognition hands on to Debian's tesseract-ocr
// (chi_sim+eng data); translation is a plain stand-in: a small built-in word list, applied word
// by word, with anything it does not know left as it is; phonetics and word audio come from
// espeak-ng. A question search answers with the recognised text as the question and, when that
// text holds a sum, its worked result.
package standin;

import static standin.StandInServer.obj;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

class Youdao {
    /** Chinese, English, part of speech: the stand-in's whole vocabulary. */
    private static final String[][] WORDS = {
            {"你好", "hello", "int."}, {"世界", "world", "n."}, {"早上好", "good morning", "phr."},
            {"谢谢", "thanks", "int."}, {"再见", "goodbye", "int."}, {"猫", "cat", "n."},
            {"狗", "dog", "n."}, {"苹果", "apple", "n."}, {"香蕉", "banana", "n."},
            {"书", "book", "n."}, {"书包", "schoolbag", "n."}, {"学生", "student", "n."},
            {"老师", "teacher", "n."}, {"学校", "school", "n."}, {"学习", "study", "v."},
            {"今天", "today", "n."}, {"明天", "tomorrow", "n."}, {"天气", "weather", "n."},
            {"天气预报", "weather forecast", "phr."}, {"水", "water", "n."}, {"朋友", "friend", "n."},
            {"家", "home", "n."}, {"爱", "love", "v."}, {"喜欢", "like", "v."},
            {"读", "read", "v."}, {"写", "write", "v."}, {"打印", "print", "v."},
            {"打印机", "printer", "n."}, {"问题", "question", "n."}, {"答案", "answer", "n."},
            {"数学", "math", "n."}, {"英语", "English", "n."}, {"中文", "Chinese", "n."},
            {"好", "good", "adj."}, {"很", "very", "adv."}, {"大", "big", "adj."},
            {"小", "small", "adj."}, {"我", "I", "pron."}, {"你", "you", "pron."},
            {"他", "he", "pron."}, {"她", "she", "pron."}, {"我们", "we", "pron."},
            {"是", "is", "v."}, {"和", "and", "conj."}, {"一", "one", "num."},
            {"二", "two", "num."}, {"三", "three", "num."}, {"年", "year", "n."},
    };
    /** The height of a line of text, in pixels, that tesseract reads best. */
    private static final double LINE_HEIGHT = 24;
    private static final Pattern SUM = Pattern.compile("\\d+(\\.\\d+)?(\\s*[-+*/]\\s*\\d+(\\.\\d+)?)+");

    private final StandInServer server;

    Youdao(StandInServer server) {
        this.server = server;
        server.on("ocropenapi", this::recognise);
        server.on("ocrtransopenapi", this::translatePicture);
        server.on("ocrquestionapi", this::searchQuestion);
        server.on("api", this::translateText);
    }

    // ---- the four endpoints ----

    private Object recognise(Request r) throws Exception {
        List<Block> blocks = tesseract(encoded(r).get("img"));
        if (blocks == null) {
            return obj("errorCode", "1201");
        }
        List<Object> regions = new ArrayList<>();
        for (Block block : blocks) {
            List<Object> lines = new ArrayList<>();
            for (Block line : block.parts) {
                List<Object> words = new ArrayList<>();
                for (int i = 0; i < line.parts.size(); i++) {
                    Block word = line.parts.get(i);
                    String after = i + 1 == line.parts.size() ? "\n"
                            : spaced(word.text, line.parts.get(i + 1).text) ? " " : "";
                    words.add(obj("boundingBox", word.box(), "word", word.text + after));
                }
                lines.add(obj("boundingBox", line.box(), "words", words));
            }
            regions.add(obj("boundingBox", block.box(), "lines", lines));
        }
        return obj("errorCode", "0", "Result", obj("orientation", "UP", "textAngle", 0, "exif", "",
                "scene", "", "regions", regions));
    }

    private Object translatePicture(Request r) throws Exception {
        Map<String, String> fields = encoded(r);
        List<Block> blocks = tesseract(fields.get("q"));
        if (blocks == null) {
            return obj("errorCode", "5201");
        }
        List<Object> regions = new ArrayList<>();
        for (Block block : blocks) {
            String text = block.text();
            regions.add(obj("context", text + "\n",
                    "tranContent", translate(text, fields.get("to")) + "\n"));
        }
        return obj("errorCode", "0", "resRegions", regions);
    }

    private Object searchQuestion(Request r) throws Exception {
        List<Block> blocks = tesseract(encoded(r).get("q"));
        if (blocks == null) {
            return obj("errorCode", "1201");
        }
        StringBuilder text = new StringBuilder();
        for (Block block : blocks) {
            text.append(block.text()).append('\n');
        }
        String content = text.toString().trim();
        if (content.isEmpty()) {
            return obj("errorCode", "3001");
        }
        String answer = "";
        String analysis = "识别出的题目：" + content;
        String knowledge = hasHan(content) ? "语文" : "英语";
        Matcher sum = SUM.matcher(content.replace('×', '*').replace('÷', '/'));
        if (sum.find()) {
            String expression = sum.group().replaceAll("\\s", "");
            answer = number(new Sum(expression).value());
            analysis = "按先乘除、后加减的顺序计算：" + expression + " = " + answer;
            knowledge = "数学";
        }
        Map<String, Object> question = obj("id", UUID.randomUUID().toString().replace("-", ""),
                "content", content, "answer", answer, "analysis", analysis, "knowledge", knowledge);
        return obj("errorCode", "0", "data", obj("questions", List.of(question)));
    }

    private Object translateText(Request r) throws Exception {
        String q = r.str("q");
        if (q.isEmpty()) {
            return obj("errorCode", "101");
        }
        String to = r.str("to");
        boolean toEnglish = "en".equals(to) || !"zh-CHS".equals(to) && hasHan(q);
        String translation = translate(q, toEnglish ? "en" : "zh-CHS");
        Map<String, Object> answer = obj("errorCode", "0", "query", q, "translation", List.of(translation));
        String english = toEnglish ? translation : q;
        String[] entry = find(q);
        if (entry != null && english.matches("[A-Za-z ]+")) {
            answer.put("basic", obj("uk-phonetic", phonetic("en-gb", english),
                    "us-phonetic", phonetic("en-us", english),
                    "uk-speech", r.upload(speech("en-gb", english)),
                    "us-speech", r.upload(speech("en-us", english)),
                    "explains", List.of(entry[2] + " " + (toEnglish ? entry[1] : entry[0]))));
        }
        List<Object> web = new ArrayList<>();
        for (String[] word : WORDS) {
            String key = hasHan(q) ? word[0] : word[1];
            if (key.contains(q) && !key.equals(q) && web.size() < 3) {
                web.add(obj("key", key, "value", List.of(hasHan(q) ? word[1] : word[0])));
            }
        }
        if (!web.isEmpty()) {
            answer.put("web", web);
        }
        return answer;
    }

    // ---- translation ----

    /**
     * The text in the target language ("en" or "zh-CHS"), word by word, longest words first;
     * words not in the list, and targets other than these two, keep the text as it is.
     */
    static String translate(String text, String to) {
        if ("zh-CHS".equals(to)) {
            for (String[] word : longestFirst(1)) {
                text = text.replaceAll("(?i)\\b" + Pattern.quote(word[1]) + "\\b", word[0]);
            }
            return text.replaceAll("(?<=\\p{IsHan}) +(?=\\p{IsHan})", "");
        }
        if (!"en".equals(to)) {
            return text;
        }
        StringBuilder out = new StringBuilder();
        List<String[]> words = longestFirst(0);
        for (int i = 0; i < text.length(); ) {
            String[] found = null;
            for (String[] word : words) {
                if (text.startsWith(word[0], i)) {
                    found = word;
                    break;
                }
            }
            if (found == null) {
                out.append(text.charAt(i++));
                continue;
            }
            if (out.length() > 0 && Character.isLetterOrDigit(out.charAt(out.length() - 1))) {
                out.append(' ');
            }
            out.append(found[1]);
            i += found[0].length();
        }
        return out.toString();
    }

    /** The word list ordered by the length of one side, longest first. */
    private static List<String[]> longestFirst(int side) {
        List<String[]> words = new ArrayList<>(List.of(WORDS));
        words.sort((a, b) -> b[side].length() - a[side].length());
        return words;
    }

    /** The entry whose Chinese or English side is the text (English ignoring case). */
    private static String[] find(String text) {
        for (String[] word : WORDS) {
            if (word[0].equals(text) || word[1].equalsIgnoreCase(text)) {
                return word;
            }
        }
        return null;
    }

    private static boolean hasHan(String text) {
        return text.codePoints().anyMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN);
    }

    /** Whether a space goes between two words: not between two Chinese ones. */
    private static boolean spaced(String before, String after) {
        return !(chinese(before.codePointBefore(before.length())) && chinese(after.codePointAt(0)));
    }

    /** A Chinese character or Chinese punctuation. */
    private static boolean chinese(int c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
    }

    // ---- espeak-ng ----

    /** espeak-ng's IPA for the text. */
    private static String phonetic(String voice, String text) throws IOException, InterruptedException {
        return run(List.of("espeak-ng", "-v", voice, "-q", "--ipa", text)).trim();
    }

    /** A stored WAV of the text, its upload name. */
    private String speech(String voice, String text) throws IOException, InterruptedException {
        File wav = File.createTempFile("speech", ".wav");
        try {
            run(List.of("espeak-ng", "-v", voice, "-w", wav.getPath(), text));
            return server.store(Files.readAllBytes(wav.toPath()), "speech.wav");
        } finally {
            wav.delete();
        }
    }

    // ---- tesseract ----

    /** A recognised block, line or word with its box; blocks hold lines, lines hold words. */
    static class Block {
        int left, top, right, bottom;
        String text;
        final List<Block> parts = new ArrayList<>();

        Block(String[] tsv, double scale) {
            left = (int) Math.round(Integer.parseInt(tsv[6]) / scale);
            top = (int) Math.round(Integer.parseInt(tsv[7]) / scale);
            right = (int) Math.round((Integer.parseInt(tsv[6]) + Integer.parseInt(tsv[8])) / scale);
            bottom = (int) Math.round((Integer.parseInt(tsv[7]) + Integer.parseInt(tsv[9])) / scale);
            text = tsv.length > 11 ? tsv[11].trim() : "";
        }

        String box() {
            return left + "," + top + "," + right + "," + top + "," + right + "," + bottom + "," + left + "," + bottom;
        }

        /** A block's lines, or a line's words, as text. */
        String text() {
            StringBuilder sb = new StringBuilder();
            for (Block part : parts) {
                if (!part.parts.isEmpty()) {
                    sb.append(sb.length() > 0 ? "\n" : "").append(part.text());
                } else {
                    sb.append(sb.length() > 0 && spaced(sb.toString(), part.text) ? " " : "").append(part.text);
                }
            }
            return sb.toString();
        }
    }

    /**
     * The blocks of text tesseract finds in a Base64 image, each line with its words; null when
     * the image cannot be read.
     */
    static List<Block> tesseract(String base64) throws IOException, InterruptedException {
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(base64 == null ? "" : base64);
        } catch (IllegalArgumentException e) {
            return null;
        }
        File file = File.createTempFile("ocr", ".img");
        try {
            Files.write(file.toPath(), image);
            List<Block> blocks = tesseract(file, 1);
            if (blocks == null) {
                return null;
            }
            // tesseract reads lines about 24 px high best: in taller ones it often misses Chinese
            // characters or reads them as Latin letters. Such text is read again, scaled down.
            List<Integer> heights = new ArrayList<>();
            for (Block block : blocks) {
                block.parts.forEach(line -> heights.add(line.bottom - line.top));
            }
            Collections.sort(heights);
            double scale = heights.isEmpty() ? 1 : LINE_HEIGHT / heights.get(heights.size() / 2);
            BufferedImage picture = scale < 0.75 ? ImageIO.read(file) : null;
            if (picture != null) {
                int width = (int) Math.round(picture.getWidth() * scale);
                int height = (int) Math.round(picture.getHeight() * scale);
                BufferedImage small = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
                Graphics2D canvas = small.createGraphics();
                canvas.drawImage(picture.getScaledInstance(width, height, Image.SCALE_AREA_AVERAGING), 0, 0, null);
                canvas.dispose();
                ImageIO.write(small, "png", file);
                blocks = tesseract(file, scale);
            }
            return blocks;
        } finally {
            file.delete();
        }
    }

    /** The blocks of text tesseract finds in an image file, their boxes divided by scale. */
    private static List<Block> tesseract(File file, double scale) throws IOException, InterruptedException {
        // The picture is read as one uniform block of lines: by layout analysis, a lone line of
        // Chinese is often missed.
        String tsv = run(List.of("tesseract", file.getPath(), "stdout", "-l", "chi_sim+eng", "--psm", "6", "tsv"));
        if (tsv == null) {
            return null;
        }
        // Rows come in order: a block (level 2), its lines (4), each line's words (5).
        List<Block> blocks = new ArrayList<>();
        Block line = null;
        for (String row : tsv.split("\n")) {
            String[] cells = row.split("\t");
            if (cells.length < 11 || !cells[0].matches("\\d+")) {
                continue;
            }
            if (cells[0].equals("2")) {
                blocks.add(new Block(cells, scale));
            } else if (cells[0].equals("4")) {
                line = new Block(cells, scale);
                blocks.get(blocks.size() - 1).parts.add(line);
            } else if (cells[0].equals("5") && cells.length > 11 && !cells[11].trim().isEmpty()) {
                line.parts.add(new Block(cells, scale));
            }
        }
        for (Block block : blocks) {
            block.parts.removeIf(l -> l.parts.isEmpty());
        }
        blocks.removeIf(b -> b.parts.isEmpty());
        return blocks;
    }

    /** The command's standard output, or null when it fails. */
    private static String run(List<String> command) throws IOException, InterruptedException {
        ProcessBuilder builder = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD);
        // One thread: tesseract's OpenMP threads make it many times slower on a busy machine.
        builder.environment().put("OMP_THREAD_LIMIT", "1");
        Process process = builder.start();
        String out;
        try (InputStream in = process.getInputStream()) {
            out = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        return process.waitFor() == 0 ? out : null;
    }

    /** The fields a com.youdao stand-in sent Base64-encoded in "s". */
    private static Map<String, String> encoded(Request r) {
        // The three picture endpoints read only the image field from these. They check no app key
        // or signature, where the Youdao open API refuses a request that is not signed.
        return Request.form(new String(Base64.getDecoder().decode(r.str("s")), StandardCharsets.UTF_8));
    }

    // ---- sums ----

    private static String number(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    /** A sum of numbers with + - * /, worked out with the usual precedence. */
    private static class Sum {
        private final String text;
        private int at;

        Sum(String text) {
            this.text = text;
        }

        double value() {
            double value = term();
            while (at < text.length() && (text.charAt(at) == '+' || text.charAt(at) == '-')) {
                value = text.charAt(at++) == '+' ? value + term() : value - term();
            }
            return value;
        }

        private double term() {
            double value = factor();
            while (at < text.length() && (text.charAt(at) == '*' || text.charAt(at) == '/')) {
                value = text.charAt(at++) == '*' ? value * factor() : value / factor();
            }
            return value;
        }

        private double factor() {
            int start = at;
            while (at < text.length() && (Character.isDigit(text.charAt(at)) || text.charAt(at) == '.')) {
                at++;
            }
            return Double.parseDouble(text.substring(start, at));
        }
    }
}
