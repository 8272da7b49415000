/*
 * Runs the tesseract command on a temporary copy of the image and reads its TSV output, keeping
 * only word rows (level 5) that have text. Words that share block, paragraph and line numbers are
 * joined into one entry, whose box grows to cover them all. Each box then becomes a
 * left/top/width/height location.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The OCR stand-in: Debian's tesseract reads the image, and each line it finds becomes a
 * words_result entry {words, location{left, top, width, height}}.
 */
public class Tesseract {

    /** The recognition JSON for an image; language "zh..." reads Chinese and English, any other English. */
    public static JSONObject recognize(byte[] image, String language) throws IOException, InterruptedException {
        File file = File.createTempFile("ocr", ".jpg");
        try {
            Files.write(file.toPath(), image);
            String lan = language != null && language.startsWith("zh") ? "chi_sim+eng" : "eng";
            Process process = new ProcessBuilder("tesseract", file.getPath(), "stdout", "-l", lan, "tsv")
                    .redirectError(new File("/dev/null")).start();
            // level page block paragraph line word left top width height confidence text
            Map<String, JSONObject> lines = new LinkedHashMap<>();
            try (BufferedReader tsv = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                for (String row; (row = tsv.readLine()) != null; ) {
                    String[] c = row.split("\t");
                    if (c.length < 12 || !c[0].equals("5") || c[11].trim().isEmpty()) {
                        continue;
                    }
                    int left = Integer.parseInt(c[6]), top = Integer.parseInt(c[7]);
                    int right = left + Integer.parseInt(c[8]), bottom = top + Integer.parseInt(c[9]);
                    String key = c[2] + "." + c[3] + "." + c[4];
                    JSONObject line = lines.get(key);
                    if (line == null) {
                        line = new JSONObject();
                        line.put("words", c[11]);
                        line.put("box", new int[]{left, top, right, bottom});
                        lines.put(key, line);
                    } else {
                        line.put("words", line.getString("words") + " " + c[11]);
                        int[] box = (int[]) line.get("box");
                        box[0] = Math.min(box[0], left);
                        box[1] = Math.min(box[1], top);
                        box[2] = Math.max(box[2], right);
                        box[3] = Math.max(box[3], bottom);
                    }
                }
            }
            if (process.waitFor() != 0) {
                throw new IOException("tesseract failed");
            }
            JSONArray result = new JSONArray();
            for (JSONObject line : lines.values()) {
                int[] box = (int[]) line.remove("box");
                JSONObject location = new JSONObject();
                location.put("left", box[0]);
                location.put("top", box[1]);
                location.put("width", box[2] - box[0]);
                location.put("height", box[3] - box[1]);
                // Chinese is read a character a word: no spaces between Chinese characters
                line.put("words", line.getString("words").replaceAll("(?<=[\\u3400-\\u9fff]) (?=[\\u3400-\\u9fff])", ""));
                line.put("location", location);
                result.add(line);
            }
            JSONObject answer = new JSONObject();
            answer.put("words_result_num", result.size());
            answer.put("words_result", result);
            return answer;
        } finally {
            file.delete();
        }
    }
}
