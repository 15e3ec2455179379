package backend;

import backend.Db.Row;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: the field employee's attendance (time in / time out
 * with a selfie). Table attendance: user_id, checkin_location / _latitude / _longitude, checkin_date
 * (yyyy-MM-dd), checkin_time and checkout_time (HH:mm:ss), checkin_image_id / checkout_image_id (rows
 * of attachments) and checkin_image / checkout_image (their URLs), route_plan, beat_ids ("4,9"),
 * checkout_location / _latitude / _longitude, status
 * ("1" checked in, "2" checked out). One row per employee and day.
 */
final class AttendanceApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");

    private AttendanceApi() {
    }

    static void routes() {
        Backend.route("get_attendence_status", AttendanceApi::status);
        Backend.route("upload_attendance_attachment", AttendanceApi::uploadSelfie);
        Backend.route("mark_attendence", AttendanceApi::checkIn);
        Backend.route("checkout", AttendanceApi::checkOut);
        Backend.route("get_attendence", AttendanceApi::ofDay);
    }

    /** The employee's attendance row of a day ("" = today), or null. */
    static Row ofDay(String userId, String day) {
        String d = Db.date(day) == null ? Db.today() : day;
        return Rows.db().first("attendance", r -> r.str("user_id").equals(userId) && Rows.onDay(r, "checkin_date", d));
    }

    /** get_attendence_status (user_id): CheckResponse, whether today's time in / out are done. */
    private static Object status(Req r) {
        Row a = ofDay(r.get("user_id"), "");
        Map<String, Object> m = Reply.ok(a == null ? "Not checked in today" : "Checked in");
        m.put("check_in", a == null ? "0" : "1");
        m.put("check_out", a != null && !a.str("checkout_time").isEmpty() ? "1" : "0");
        m.put("route_plans", a == null ? "" : a.str("route_plan"));
        m.put("attendance_id", a == null ? "" : a.id());
        m.put("checkin_time", a == null ? "" : a.str("checkin_time"));
        m.put("checkin_date", a == null ? "" : a.str("checkin_date"));
        return m;
    }

    /** upload_attendance_attachment (attachment file, type check_in / check_out): the selfie's id. */
    private static Object uploadSelfie(Req r) throws Exception {
        Req.Upload file = r.file("attachment");
        if (file == null) return Reply.fail("Please attach a photo");
        Row a = Attachments.store(file, "attendance", "", r.get("type"));
        return Reply.ok("Uploaded successfully", "id", a.id(), "attachment", a.str("attachment"));
    }

    /** mark_attendence: time in; DailyAttendance with the new row's id and time. */
    private static Object checkIn(Req r) {
        String userId = r.get("user_id");
        if (Rows.db().find("employees", userId) == null) return Reply.fail("User not found");
        if (ofDay(userId, "") != null) return Reply.fail("You have already checked in today");
        LocalDateTime now = LocalDateTime.now();
        Map<String, Object> row = r.fields("user_id", "checkin_location", "checkin_latitude", "checkin_longitude",
                "checkin_image_id", "route_plan", "beat_ids");
        row.put("checkin_date", now.toLocalDate().toString());
        row.put("checkin_time", now.format(TIME));
        row.put("checkin_image", Attachments.url(r.get("checkin_image_id")));
        row.put("status", "1");
        Row a = Rows.db().insert("attendance", row);
        Attachments.link(a.str("checkin_image_id"), "attendance", a.id());
        return Reply.ok("Checked in successfully", "user_id", userId, "location", a.str("checkin_location"),
                "latitude", a.str("checkin_latitude"), "longitude", a.str("checkin_longitude"), "created", a.str("created"),
                "checkin_time", a.str("checkin_time"), "attendence_id", a.id(), "checkin_date", a.str("checkin_date"));
    }

    /** checkout (attendence_id, ...): time out; CheckOut. */
    private static Object checkOut(Req r) {
        Row a = Rows.db().find("attendance", r.get("attendence_id"));
        if (a == null) return Reply.fail("Please check in first");
        if (!a.str("checkout_time").isEmpty()) return Reply.fail("You have already checked out today");
        Map<String, Object> changes = r.fields("checkout_location", "checkout_latitude", "checkout_longitude", "checkout_image_id");
        changes.put("checkout_time", LocalDateTime.now().format(TIME));
        changes.put("checkout_image", Attachments.url(r.get("checkout_image_id")));
        changes.put("status", "2");
        Rows.db().update("attendance", a.id(), changes);
        Attachments.link(a.str("checkout_image_id"), "attendance", a.id());
        return Reply.ok("Checked out successfully", "checkout_location", a.str("checkout_location"),
                "checkout_latitude", a.str("checkout_latitude"), "checkout_longitude", a.str("checkout_longitude"),
                "checkout_time", a.str("checkout_time"), "status", a.str("status"));
    }

    /** get_attendence (user_id, date): GetAttendance, the day's row as Attendence reads it. */
    private static Object ofDay(Req r) {
        Row a = ofDay(r.get("user_id"), r.get("date"));
        if (a == null) return Reply.fail("No attendance found");
        return Reply.ok("Attendance", "attendence", json(a));
    }

    /** An attendance row with the employee's name, the selfies' URLs and the beats chosen (beat_details). */
    static Map<String, Object> json(Row a) {
        Map<String, Object> m = Lists.copy(a);
        Row employee = Rows.db().find("employees", a.str("user_id"));
        m.put("name", employee == null ? "" : employee.str("name"));
        m.put("employee_name", m.get("name"));
        m.put("employee_id", a.str("user_id"));
        m.put("mobile_no", employee == null ? "" : employee.str("phone"));
        List<Map<String, Object>> beats = new ArrayList<>();
        for (String id : Rows.split(a.str("beat_ids"))) {
            Row beat = Rows.db().find("beats", id);
            if (beat != null) beats.add(new LinkedHashMap<>(beat));
        }
        m.put("beat_details", beats);
        return m;
    }
}
