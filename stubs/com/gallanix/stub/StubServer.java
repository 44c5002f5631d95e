// Stand-in for the institute's server, which can't be had here: a small HTTP server on this
// machine's loopback that answers the four calls of com.gallanix.api.DataAPI from a data file
// (stubs/data.json), keeping its changes in memory.
package com.gallanix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class StubServer {

    /** Students in one page of the student list. */
    public static final int PAGE_SIZE = 10;

    private final JsonObject data;
    private final HttpServer server;

    public StubServer(String dataFile) throws IOException {
        try (FileReader reader = new FileReader(dataFile)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL that ServiceGenerator's setting takes. */
    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The data file's list under key (students, exams, answer_sheets, ...), as it stands now. */
    public JsonArray get(String key) {
        return data.getAsJsonArray(key);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        JsonObject reply;
        try {
            JsonObject body = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            synchronized (this) {
                switch (exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath()) {
                    case "POST /student_list":
                        reply = studentList(body);
                        break;
                    case "POST /online_exam_details":
                        reply = onlineExamDetails(body);
                        break;
                    case "POST /submit_exam":
                        reply = submitExam(body);
                        break;
                    case "DELETE /exam":
                        reply = deleteExam(body);
                        break;
                    default:
                        throw new IllegalArgumentException("No such call");
                }
            }
        } catch (RuntimeException e) {
            code = 400;
            reply = new JsonObject();
            reply.addProperty("message", String.valueOf(e.getMessage()));
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** One page of the institute's students whose names hold the search text. */
    private JsonObject studentList(JsonObject body) {
        String institute = field(body, "institute_id");
        if (!get("institutes").contains(body.get("institute_id"))) {
            throw new IllegalArgumentException("Unknown institute " + institute);
        }
        String search = body.has("search") ? body.get("search").getAsString().toLowerCase(Locale.ROOT) : "";
        int first = (body.has("page") ? body.get("page").getAsInt() : 0) * PAGE_SIZE;
        JsonArray page = new JsonArray();
        int matches = 0;
        for (JsonElement student : get("students")) {
            JsonObject row = student.getAsJsonObject();
            if (field(row, "institute_id").equals(institute)
                    && field(row, "student_name").toLowerCase(Locale.ROOT).contains(search)
                    && matches++ >= first && page.size() < PAGE_SIZE) {
                page.add(row);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("data", page);
        return reply;
    }

    private JsonObject onlineExamDetails(JsonObject body) {
        JsonObject exam = find("online_exams", body);
        if (exam == null) return status("failed", "No exam found");
        JsonObject reply = status("success", "");
        JsonArray list = new JsonArray();
        list.add(exam);
        reply.add("data", list);
        return reply;
    }

    /** Keeps the user's answer sheet; each user answers an exam once. */
    private JsonObject submitExam(JsonObject body) {
        if (find("online_exams", body) == null) return status("failed", "No exam found");
        for (JsonElement sheet : get("answer_sheets")) {
            if (field(sheet.getAsJsonObject(), "uid").equals(field(body, "uid"))
                    && field(sheet.getAsJsonObject(), "exam_id").equals(field(body, "exam_id"))) {
                return status("failed", "Answers already submitted");
            }
        }
        get("answer_sheets").add(body);
        return status("success", "Answers submitted");
    }

    private JsonObject deleteExam(JsonObject body) {
        JsonObject exam = find("exams", body);
        if (exam == null) throw new IllegalArgumentException("No exam " + field(body, "exam_id"));
        get("exams").remove(exam);
        JsonObject reply = new JsonObject();
        reply.addProperty("message", "Exam deleted");
        return reply;
    }

    /** The entry of the list key with the body's exam_id and institute_id. */
    private JsonObject find(String key, JsonObject body) {
        for (JsonElement entry : get(key)) {
            JsonObject exam = entry.getAsJsonObject();
            if (field(exam, "exam_id").equals(field(body, "exam_id"))
                    && field(exam, "institute_id").equals(field(body, "institute_id"))) {
                return exam;
            }
        }
        return null;
    }

    private static String field(JsonObject object, String key) {
        if (!object.has(key) || object.get(key).isJsonNull()) throw new IllegalArgumentException(key + " is required");
        return object.get(key).getAsString();
    }

    private static JsonObject status(String status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        return reply;
    }
}
