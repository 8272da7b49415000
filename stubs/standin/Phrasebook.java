package standin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The translation stand-in: translates from phrases.txt, the whole phrase first, else piece by piece
 * (the longest table entry at each place), leaving what the table lacks as it is.
 */
public class Phrasebook {
    private static final String[] COLUMNS = {"zh", "en", "jpn", "kor", "tha"};
    private final List<String[]> rows = new ArrayList<>();

    public Phrasebook(String file) throws IOException {
        for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
            String[] row = line.split("\\|");
            if (!line.startsWith("#") && row.length == COLUMNS.length) {
                rows.add(row);
            }
        }
    }

    /** The table column of one of the app's language codes (ch_ch is zh, en_us is en, jpa is jpn ...), or -1. */
    static int column(String code) {
        String lan = code == null ? "" : code.toLowerCase(Locale.ROOT);
        if (lan.startsWith("zh") || lan.startsWith("ch_")) return 0;
        if (lan.equals("en") || lan.startsWith("en_")) return 1;
        if (lan.equals("jpn") || lan.equals("jpa")) return 2;
        if (lan.equals("kor")) return 3;
        if (lan.equals("tha")) return 4;
        return -1;
    }

    /** The translation, or null for an empty text or a language pair the table has not. */
    public String translate(String text, String from, String to) {
        int src = column(from), dst = column(to);
        String source = text == null ? "" : text.trim().replaceAll("[\\s?!.,。？！，、]+$", "");
        if (src < 0 || dst < 0 || source.isEmpty()) {
            return null;
        }
        String lower = source.toLowerCase(Locale.ROOT);
        List<String> pieces = new ArrayList<>();
        StringBuilder unknown = new StringBuilder();
        for (int at = 0; at < lower.length(); ) {
            String[] best = null;
            for (String[] row : rows) {
                String entry = row[src].toLowerCase(Locale.ROOT);
                boolean fits = lower.startsWith(entry, at)
                        && (src != 1 || ((at == 0 || lower.charAt(at - 1) == ' ')
                        && (at + entry.length() == lower.length() || !Character.isLetter(lower.charAt(at + entry.length())))));
                if (fits && (best == null || entry.length() > best[src].length())) {
                    best = row;
                }
            }
            if (best == null) {
                unknown.append(source.charAt(at++));
                continue;
            }
            if (unknown.toString().trim().length() > 0) {
                pieces.add(unknown.toString().trim());
            }
            unknown.setLength(0);
            pieces.add(best[dst]);
            at += best[src].length();
        }
        if (unknown.toString().trim().length() > 0) {
            pieces.add(unknown.toString().trim());
        }
        return String.join(dst == 1 || dst == 3 ? " " : "", pieces);
    }
}
