package backend;

import backend.Db.Row;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: where the field employees have been, their log files
 * and help requests. Table locations (columns as LocationModel reads them): employee_id, lat, lon,
 * location, meters, battry_percentage, gps_status, app_datetime (the device's time), speed,
 * mobileStatus, timeStatus, accuracy, source ("live" for a ping, "offline" for a stored batch).
 * Log files are attachments of table location_logs (record_id = the employee); help_requests: name,
 * mobile, message.
 */
final class LocationsApi {

    private static final String[] POINT = {"battry_percentage", "app_datetime", "speed", "mobileStatus", "timeStatus", "accuracy"};

    private LocationsApi() {
    }

    static void routes() {
        Backend.route("employee_location", LocationsApi::ping);
        Backend.route("save_locations_by_json", r -> {
            Req.Upload file = r.file("attachment");
            if (file == null) return Reply.fail("Please attach the locations file");
            return saveBatch(r.get("employee_id"), new String(file.bytes(), StandardCharsets.UTF_8));
        });
        Backend.route("save_offline_location", r -> saveBatch("", new String(r.body, StandardCharsets.UTF_8)));
        Backend.route("upload_location_logs", r -> {
            Req.Upload file = r.file("attachment");
            if (file == null) return Reply.fail("Please attach the log file");
            Attachments.store(file, "location_logs", r.get("employee_id"), "log");
            return Reply.ok("Logs uploaded successfully");
        });
        Backend.route("need_help", LocationsApi::help);
    }

    /** employee_location (employee_id, lat, lon, location, meters): a live location. */
    private static Object ping(Req r) {
        Row employee = Rows.db().find("employees", r.get("employee_id"));
        if (employee == null) return Reply.fail("User not found");
        Map<String, Object> row = r.fields("employee_id", "lat", "lon", "location", "meters");
        row.put("gps_status", employee.str("gps_status"));
        row.put("app_datetime", Db.now());
        row.put("source", "live");
        Rows.db().insert("locations", row);
        return Reply.ok("Location saved");
    }

    /**
     * save_locations_by_json (employee_id, attachment = the JSON the app wrote) and save_offline_location
     * (JSON body): an OfflineLocationRequest (employee_id, locations [LocationEntity]) or a bare list of
     * locations; a point already stored (same time and place) is skipped.
     */
    private static Object saveBatch(String employeeId, String json) {
        JsonElement parsed;
        try {
            parsed = JsonParser.parseString(json);
        } catch (RuntimeException e) {
            return Reply.fail("Invalid locations file");
        }
        JsonArray points = parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
        if (parsed.isJsonObject()) {
            JsonObject request = parsed.getAsJsonObject();
            if (employeeId.isEmpty()) employeeId = Rows.text(request, request.has("employee_id") ? "employee_id" : "employeeId");
            if (request.has("locations") && request.get("locations").isJsonArray()) points = request.getAsJsonArray("locations");
        }
        Row employee = Rows.db().find("employees", employeeId);
        if (employee == null) return Reply.fail("User not found");
        int saved = 0;
        for (JsonElement e : points) {
            if (!e.isJsonObject()) continue;
            JsonObject p = e.getAsJsonObject();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("employee_id", employee.id());
            row.put("lat", Rows.text(p, "lat"));
            row.put("lon", Rows.text(p, "lon"));
            for (String c : POINT) row.put(c, Rows.text(p, c));
            row.put("gps_status", employee.str("gps_status"));
            row.put("source", "offline");
            List<Row> same = Rows.db().where("locations", l -> l.str("employee_id").equals(row.get("employee_id"))
                    && l.str("app_datetime").equals(row.get("app_datetime")) && l.str("lat").equals(row.get("lat")));
            if (!same.isEmpty()) continue;
            Rows.db().insert("locations", row);
            saved++;
        }
        return Reply.ok(saved + " locations saved");
    }

    /** need_help (PostHelpRequest: name, mobile, message, as a JSON body or form fields). */
    private static Object help(Req r) {
        Map<String, Object> row = r.fields("name", "mobile", "message");
        if (!r.has("message") && r.body.length > 0) {
            try {
                JsonObject body = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8)).getAsJsonObject();
                for (String c : new String[]{"name", "mobile", "message"}) row.put(c, Rows.text(body, c));
            } catch (RuntimeException ignored) {
                // not JSON: the form fields stand
            }
        }
        if (row.get("message").toString().isBlank()) return Reply.fail("Please write something.");
        Rows.db().insert("help_requests", row);
        return Reply.ok("Thank you for writing to us, we will revert shortly.");
    }
}
