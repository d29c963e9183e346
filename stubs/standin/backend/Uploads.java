/*
 * Stand-in for the backend's upload endpoint (api/common/commonUpImgs): reads the multipart form the
 * app sends (files under "commonImg", text "modelName"), keeps the files in the backend stand-in's
 * memory and answers plain JSON {status, msg, data:{picUrl, picUrlTotal}}.
 */
package standin.backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Uploads {

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\""), FILE = Pattern.compile("filename=\"([^\"]*)\"");

    private Uploads() {
    }

    /**
     * picUrl is the relative path (several joined with ","), as the callers send it on to other
     * methods or put it after http://app.server.example:8080/; picUrlTotal is the full address.
     */
    static String upload(BackendServer server, String contentType, byte[] body) {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) return server.envelope(1, "请以multipart方式上传", null, null);
        byte[] boundary = ("--" + contentType.substring(b + 9).replace("\"", "").split(";")[0]).getBytes(StandardCharsets.ISO_8859_1);
        String model = "common";
        List<String[]> files = new ArrayList<>();   // file name, content type
        List<byte[]> data = new ArrayList<>();
        int at = indexOf(body, boundary, 0);
        while (at >= 0) {
            int start = at + boundary.length + 2;   // skips CRLF (or the "--" that ends the form)
            int next = indexOf(body, boundary, start);
            if (next < 0 || start >= body.length) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher name = NAME.matcher(head), file = FILE.matcher(head);
            if (file.find()) {
                String type = "application/octet-stream";
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
                }
                files.add(new String[]{file.group(1), type});
                data.add(content);
            } else if (name.find() && name.group(1).equals("modelName")) {
                model = new String(content, StandardCharsets.UTF_8).trim();
            }
            at = next;
        }
        if (files.isEmpty()) return server.envelope(0, "成功", State.o("picUrl", "", "picUrlTotal", ""), null);
        StringBuilder rel = new StringBuilder(), total = new StringBuilder();
        for (int i = 0; i < files.size(); i++) {
            String fileName = files.get(i)[0];
            int dot = fileName.lastIndexOf('.');
            String ext = dot >= 0 ? fileName.substring(dot).replaceAll("[^.A-Za-z0-9]", "") : "";
            String path = server.state.putFile("upload/" + model.replaceAll("[^A-Za-z0-9]", "") + "/"
                    + server.state.id() + ext, files.get(i)[1], data.get(i));
            rel.append(i > 0 ? "," : "").append(path);
            total.append(i > 0 ? "," : "").append(State.url(path));
        }
        return server.envelope(0, "上传成功", State.o("picUrl", rel.toString(), "picUrlTotal", total.toString()), null);
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) if (data[i + j] != part[j]) continue outer;
            return i;
        }
        return -1;
    }
}
