// Stand-in server: what the service publishes (material categories and pictures, note templates,
// help pages, the label editor's fonts), material print counts, uploads, Word to PDF, each user's
// wrong-question book and reports of wrong search results.
package standin;

import static standin.StandInServer.fail;
import static standin.StandInServer.obj;
import static standin.StandInServer.ok;
import static standin.StandInServer.page;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.extractor.WordExtractor;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

import standin.StandInServer.User;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

class Library {
    static final String FONTS = "/usr/share/fonts";

    static class WrongType {
        String id, uid, name, termImg;
    }

    static class Question {
        String id, uid, termId, image, name, data, addTime;
        boolean removed;
    }

    private final StandInServer server;
    private final List<WrongType> types = new ArrayList<>();
    private final List<Question> questions = new ArrayList<>();
    private final Map<String, Integer> sourcePrints = new HashMap<>();
    private int lastId;

    Library(StandInServer server) {
        this.server = server;
        Seed seed = server.seed;
        server.on("getSourceType", r -> ok(seed.sourceTypes));
        server.on("label_term", r -> ok(seed.labelTypes));
        server.on("getSourceList", this::sources);
        server.on("sourceLoves", this::sourceLove);
        server.on("printSource", this::printSource);
        server.on("template_list", r -> ok(page(seed.images(r, seed.templates.get(r.str("term_id"))), r)));
        server.on("help_list", r -> ok(seed.help(r)));
        server.on("selTempFontAll", this::fonts);
        server.on("upLoadHeadImg", r -> ok(server.store(file(r), r.fileName)));
        server.on("upLoadImg", this::upload);
        server.on("upLoadLetter", this::upload);
        server.on("upLoadQuestionImg", this::upload);
        server.on("error_upload", this::upload);
        server.on("upLoadWord", this::wordToPdf);
        server.on("errorLog", this::errorLog);
        server.on("getTypeImg", r -> ok(page(seed.images(r, seed.typeImgs), r)));
        server.on("WrongTypeList", this::typeList);
        server.on("WrongTypeAdd", this::addType);
        server.on("WrongTypeDelete", this::deleteTypes);
        server.on("upQuestionData", this::addQuestion);
        server.on("cancelCollection", r -> setRemoved(r, true));
        server.on("againCollection", r -> setRemoved(r, false));
        server.on("QuestionData", this::question);
        server.on("getWrongList", this::questionList);
        server.on("deleteWrongList", this::deleteQuestions);
    }

    private static byte[] file(Request r) {
        if (r.file == null) {
            throw new StandInServer.Fail(102, "没有收到文件");
        }
        return r.file;
    }

    private Object upload(Request r) throws IOException {
        return ok(r.upload(server.store(file(r), r.fileName)));
    }

    /** A category's pictures; collection_state is 1 for those the requesting user loves. */
    private Object sources(Request r) {
        User viewer = r.viewer();
        List<Map<String, Object>> answer = new ArrayList<>();
        for (Map<String, Object> item : page(server.seed.images(r, server.seed.sources.get(r.str("term_id"))), r)) {
            String image = (String) item.get("img");
            boolean loved = viewer != null && server.square.find(viewer.id, (String) item.get("id"), image) != null;
            answer.add(obj("id", item.get("id"), "smeta", image, "collection_state", loved ? 1 : 0));
        }
        return ok(answer);
    }

    /** Loves a material picture (kept in the user's collection, type "2"), or un-loves it. */
    private Object sourceLove(Request r) {
        User me = r.user();
        Square.Collected c = server.square.find(me.id, r.str("cid"), r.str("image"));
        if (c != null) {
            server.square.collected.remove(c);
        } else {
            server.square.collected.add(new Square.Collected(me.id, r.str("cid"), r.str("image"), "2"));
        }
        return ok("");
    }

    /** Counts a print of a material picture; an unknown one is refused. */
    private Object printSource(Request r) {
        r.user();
        String cid = r.str("cid");
        if (server.seed.sources.values().stream().flatMap(List::stream).noneMatch(item -> cid.equals(item.get("id")))) {
            throw new StandInServer.Fail(102, "内容不存在");
        }
        sourcePrints.merge(cid, 1, Integer::sum);
        return ok("");
    }

    /** Keeps a user's report of a wrong search result (type 2: the searched picture's URL). */
    private Object errorLog(Request r) {
        String report = r.user().id + ": type " + r.str("type") + " " + r.str("content");
        server.reports.add(report);
        StandInServer.log("error report from " + report);
        return ok("");
    }

    /** {msg, content: [{fontName, fontFileUrl}]}; fontFileUrl is relative to the label editor's base_url. */
    private Object fonts(Request r) throws IOException {
        List<Map<String, Object>> content = new ArrayList<>();
        for (Path font : fontFiles()) {
            String file = font.getFileName().toString();
            content.add(obj("fontName", file.substring(0, file.length() - 4), "fontFileUrl", "fonts/" + file));
        }
        return obj("msg", "获取成功", "content", content);
    }

    private static List<Path> fontFiles() throws IOException {
        if (!new File(FONTS).isDirectory()) {
            return new ArrayList<>();
        }
        try (Stream<Path> walk = Files.walk(Paths.get(FONTS))) {
            return walk.filter(p -> p.toString().endsWith(".ttf")).sorted().collect(Collectors.toList());
        }
    }

    /** The font file of that name, or null. */
    static File font(String name) throws IOException {
        for (Path font : fontFiles()) {
            if (font.getFileName().toString().equals(name)) {
                return font.toFile();
            }
        }
        return null;
    }

    /** Reads the Word file's text (.doc with HWPF, .docx with XWPF) and writes it as an A4 PDF. */
    private Object wordToPdf(Request r) throws IOException {
        byte[] word = file(r);
        String text;
        if (word.length > 1 && word[0] == 'P' && word[1] == 'K') {
            try (XWPFWordExtractor extractor = new XWPFWordExtractor(new XWPFDocument(new ByteArrayInputStream(word)))) {
                text = extractor.getText();
            }
        } else {
            try (WordExtractor extractor = new WordExtractor(new HWPFDocument(new ByteArrayInputStream(word)))) {
                text = extractor.getText();
            }
        }
        String name = r.fileName.replaceAll(".*[/\\\\]", "").replaceAll("\\.[^.]*$", "") + ".pdf";
        return ok(r.upload(server.store(pdf(text), name)));
    }

    /** Lays the text out on A4 pages, each character in the first font that has it (else "?"). */
    private static byte[] pdf(String text) throws IOException {
        try (PDDocument doc = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            List<PDType0Font> fonts = new ArrayList<>();
            for (String file : new String[]{"/truetype/dejavu/DejaVuSans.ttf", "/truetype/droid/DroidSansFallbackFull.ttf"}) {
                if (new File(FONTS + file).exists()) {
                    fonts.add(PDType0Font.load(doc, new File(FONTS + file)));
                }
            }
            float size = 12, leading = 18, margin = 50;
            float width = PDRectangle.A4.getWidth() - 2 * margin;
            // Each line is a list of runs: {font, text}.
            List<List<Object[]>> lines = new ArrayList<>();
            for (String paragraph : text.replace("\r", "").replace("\t", " ").split("\n", -1)) {
                List<Object[]> line = new ArrayList<>();
                float used = 0;
                for (int i = 0; i < paragraph.length(); ) {
                    int cp = paragraph.codePointAt(i);
                    i += Character.charCount(cp);
                    String ch = new String(Character.toChars(cp));
                    PDType0Font font = fontFor(fonts, ch);
                    if (font == null) {
                        font = fontFor(fonts, "?");
                        ch = "?";
                    }
                    float w = font.getStringWidth(ch) / 1000 * size;
                    if (used + w > width) {
                        lines.add(line);
                        line = new ArrayList<>();
                        used = 0;
                    }
                    Object[] last = line.isEmpty() ? null : line.get(line.size() - 1);
                    if (last != null && last[0] == font) {
                        last[1] = last[1] + ch;
                    } else {
                        line.add(new Object[]{font, ch});
                    }
                    used += w;
                }
                lines.add(line);
            }
            int perPage = (int) ((PDRectangle.A4.getHeight() - 2 * margin) / leading);
            for (int start = 0; start < lines.size(); start += perPage) {
                PDPage page = new PDPage(PDRectangle.A4);
                doc.addPage(page);
                try (PDPageContentStream stream = new PDPageContentStream(doc, page)) {
                    stream.beginText();
                    stream.setLeading(leading);
                    stream.newLineAtOffset(margin, PDRectangle.A4.getHeight() - margin);
                    for (List<Object[]> line : lines.subList(start, Math.min(lines.size(), start + perPage))) {
                        for (Object[] run : line) {
                            stream.setFont((PDType0Font) run[0], size);
                            stream.showText((String) run[1]);
                        }
                        stream.newLine();
                    }
                    stream.endText();
                }
            }
            doc.save(out);
            return out.toByteArray();
        }
    }

    private static PDType0Font fontFor(List<PDType0Font> fonts, String ch) {
        for (PDType0Font font : fonts) {
            try {
                font.encode(ch);
                if (ch.equals(" ") || font.getStringWidth(ch) > 0) {
                    return font;
                }
            } catch (IllegalArgumentException | IOException e) {
                // not in this font
            }
        }
        return null;
    }

    private WrongType type(User me, String id) {
        for (WrongType t : types) {
            if (t.uid.equals(me.id) && t.id.equals(id)) {
                return t;
            }
        }
        throw new StandInServer.Fail(102, "分类不存在");
    }

    private Object typeList(Request r) {
        User me = r.user();
        List<Map<String, Object>> all = new ArrayList<>();
        for (WrongType t : types) {
            if (t.uid.equals(me.id)) {
                int count = 0;
                for (Question q : questions) {
                    if (q.termId.equals(t.id) && !q.removed) {
                        count++;
                    }
                }
                all.add(obj("id", t.id, "name", t.name, "count", String.valueOf(count), "term_img", t.termImg));
            }
        }
        return ok(page(all, r));
    }

    private Object addType(Request r) {
        User me = r.user();
        if (r.str("name").isEmpty()) {
            return fail(102, "请输入分类名称");
        }
        WrongType t = new WrongType();
        t.id = String.valueOf(++lastId);
        t.uid = me.id;
        t.name = r.str("name");
        t.termImg = "";
        for (Map<String, Object> img : server.seed.images(r, server.seed.typeImgs)) {
            if (img.get("id").equals(r.str("term_img_id"))) {
                t.termImg = (String) img.get("img");
            }
        }
        types.add(t);
        return ok("");
    }

    private Object deleteTypes(Request r) {
        User me = r.user();
        List<String> ids = r.list("term_id");
        types.removeIf(t -> t.uid.equals(me.id) && ids.contains(t.id));
        questions.removeIf(q -> q.uid.equals(me.id) && ids.contains(q.termId));
        return ok("");
    }

    private Object addQuestion(Request r) {
        User me = r.user();
        type(me, r.str("term_id"));
        Question q = new Question();
        q.id = String.valueOf(++lastId);
        q.uid = me.id;
        q.termId = r.str("term_id");
        q.image = r.str("image");
        q.name = r.str("name");
        q.data = r.str("data");
        q.addTime = StandInServer.now();
        questions.add(0, q);
        return ok(q.id);
    }

    private Question question(User me, String id) {
        for (Question q : questions) {
            if (q.uid.equals(me.id) && q.id.equals(id)) {
                return q;
            }
        }
        throw new StandInServer.Fail(102, "题目不存在");
    }

    /** cancelCollection takes a question out of the book; againCollection puts it back, in term_id. */
    private Object setRemoved(Request r, boolean removed) {
        User me = r.user();
        Question q = question(me, r.str("q_id"));
        q.removed = removed;
        if (!removed && !r.str("term_id").isEmpty()) {
            q.termId = type(me, r.str("term_id")).id;
        }
        return ok("");
    }

    private Object question(Request r) {
        return ok(obj("data", question(r.user(), r.str("q_id")).data));
    }

    private Object questionList(Request r) {
        User me = r.user();
        List<Map<String, Object>> all = new ArrayList<>();
        for (Question q : questions) {
            if (q.uid.equals(me.id) && q.termId.equals(r.str("term_id")) && !q.removed) {
                all.add(obj("id", q.id, "image", q.image, "name", q.name, "add_time", q.addTime));
            }
        }
        return ok(page(all, r));
    }

    private Object deleteQuestions(Request r) {
        User me = r.user();
        List<String> ids = r.list("q_ids");
        questions.removeIf(q -> q.uid.equals(me.id) && ids.contains(q.id));
        return ok("");
    }
}
