// Local API server (stands in for the app's own API host): placeholder media made on request
// (PNG pictures, WAV audio, an empty APK) and the web pages of the catalogue.
package localapi;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class Media {
    private final State state;
    private final Map<String, byte[]> cache = new ConcurrentHashMap<>();

    public Media(State state) {
        this.state = state;
    }

    /** Content type of what bytes(path) returns. */
    public static String type(String path) {
        if (path.startsWith("/page/")) {
            return "text/html; charset=utf-8";
        }
        return path.endsWith(".png") ? "image/png" : path.endsWith(".wav") ? "audio/wav"
                : path.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
    }

    /** The bytes of /media/{kind}/{name} or /page/{name}, or null when there is no such thing. */
    public byte[] bytes(String path) throws IOException {
        byte[] cached = cache.get(path);
        if (cached == null) {
            cached = make(path);
            if (cached != null) {
                cache.put(path, cached);
            }
        }
        return cached;
    }

    private byte[] make(String path) throws IOException {
        String[] parts = path.split("/");
        if (parts.length == 3 && parts[1].equals("page")) {
            JsonObject page = state.catalogue.getAsJsonObject("pages").getAsJsonObject(parts[2]);
            return page == null ? null : page(Json.str(page, "title"), Json.str(page, "body"));
        }
        if (parts.length != 4 || !parts[1].equals("media")) {
            return null;
        }
        String kind = parts[2];
        String name = parts[3];
        if (name.endsWith(".png")) {
            int w = kind.equals("banner") ? 960 : kind.equals("page") ? 800 : kind.equals("cover") ? 240 : 128;
            int h = kind.equals("banner") ? 360 : kind.equals("page") ? 600 : kind.equals("cover") ? 320 : 128;
            return png(path.hashCode(), w, h);
        }
        if (kind.equals("video") && name.matches("\\d+\\.wav")) {
            // /media/video/{lessonId}.wav: the recording of a class lesson (its sound), as long as the catalogue says.
            JsonObject lesson = state.lesson(Integer.parseInt(name.substring(0, name.length() - 4)));
            return lesson == null || Json.num(lesson, "seconds") <= 0 ? null : wav(Json.num(lesson, "seconds"));
        }
        if (name.endsWith(".wav")) {
            // /media/audio/{bookId}-{sectionIndex}.wav lasts as long as that section says.
            String[] ids = name.substring(0, name.length() - 4).split("-");
            int seconds = 2;
            try {
                seconds = Math.max(1, state.sectionSeconds(Integer.parseInt(ids[0]), Integer.parseInt(ids[1])));
            } catch (RuntimeException e) {
                // not a section: a short clip
            }
            return wav(seconds);
        }
        if (name.endsWith(".apk")) {
            // An empty zip archive.
            byte[] zip = new byte[22];
            zip[0] = 'P';
            zip[1] = 'K';
            zip[2] = 5;
            zip[3] = 6;
            return zip;
        }
        return null;
    }

    static byte[] png(int seed, int w, int h) throws IOException {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        float hue = (seed & 0xffff) / 65536f;
        g.setColor(Color.getHSBColor(hue, 0.35f, 0.95f));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.getHSBColor(hue, 0.6f, 0.75f));
        g.fillOval(w / 4, h / 4, w / 2, h / 2);
        g.fillRect(0, h - h / 8, w, h / 8);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A quiet 440 Hz tone, 8 kHz 8-bit mono PCM. */
    static byte[] wav(int seconds) {
        int rate = 8000;
        int n = rate * seconds;
        byte[] b = new byte[44 + n];
        String header = "RIFF....WAVEfmt ";
        for (int i = 0; i < header.length(); i++) {
            b[i] = (byte) header.charAt(i);
        }
        int[] ints = {36 + n, 16, 0x10001, rate, rate, 0x80001};
        int[] at = {4, 16, 20, 24, 28, 32};
        for (int i = 0; i < ints.length; i++) {
            for (int k = 0; k < 4; k++) {
                b[at[i] + k] = (byte) (ints[i] >> (8 * k));
            }
        }
        String data = "data";
        for (int i = 0; i < 4; i++) {
            b[36 + i] = (byte) data.charAt(i);
            b[40 + i] = (byte) (n >> (8 * i));
        }
        for (int i = 0; i < n; i++) {
            b[44 + i] = (byte) (128 + 20 * Math.sin(2 * Math.PI * 440 * i / rate));
        }
        return b;
    }

    static byte[] page(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + body + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }
}
