package backend;

import backend.Db.Row;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Part of the stand-in for the app's backend: the company's trade parties. Tables (columns as the forms
 * and GetDistributorModel / SuperStockist name them; coordinates are kept as lattitude / longitude):
 * distributors (admin_id, user_id + user_type = who added it, name, concerned_person, phone, email,
 * password, address, lattitude, longitude, super_stockist_id, dist_status "0" pending / "1" approved /
 * "2" rejected for those an employee adds, add_status, reason),
 * outlets (admin_id, user_id + user_type, distributor_id, name, concerned_person, phone, email, address,
 * lattitude, longitude, man_outlet_id, whatsapp_number, gst_number, dealer_area, street_address, city,
 * state, pincode, dealer_category, store_img_ids = attachment ids joined by ",", is_authorised),
 * super_stockists (admin_id, name, concerned_person, email, password, phone, address, lattitude, longitude),
 * area_managers (admin_id, name, email, phone, password, super_stockist_id = ids joined by ","),
 * beats (admin_id, user_id + user_type = who made it, name, outlet_id = outlet ids joined by ",").
 * Which employee works which party: EmployeesApi's assignments.
 */
final class PartiesApi {

    private PartiesApi() {
    }

    static void routes() {
        Backend.route("add_distributors", PartiesApi::addDistributor);
        Backend.route("update_distributor_status", PartiesApi::distributorStatus);
        Backend.route("add_outlets", PartiesApi::addOutlet);
        Backend.route("add_super_stockist", PartiesApi::addSuperStockist);
        Backend.route("add_area_manager", PartiesApi::addAreaManager);
        Backend.route("get_dist_out_all", PartiesApi::distributorsAndOutlets);
        Backend.route("get_distributor_outlets", PartiesApi::outletsOfDistributor);
        Backend.route("get_outlets", PartiesApi::outlets);
        Backend.route("get_assigned_employee_status", PartiesApi::distributorsOfEmployee);
        Backend.route("get_super_stockists", PartiesApi::superStockists);
        Backend.route("get_area_manager", PartiesApi::areaManagers);
        Backend.route("assign_distributors", r -> assign(r, "distributor", "distributor_id", "distributors"));
        Backend.route("assign_outlets", r -> assign(r, "outlet", "outlet_id", "outlets"));
        Backend.route("assign_super_stockist", r -> assign(r, "super_stockist", "super_stockist_id", "super stockists"));
        Backend.route("update_address", PartiesApi::updateAddress);
        Backend.route("get_outlet_beats", PartiesApi::beats);
        Backend.route("add_outlet_beats", PartiesApi::addBeat);
        Backend.route("export_out_dist_all_info", PartiesApi::export);
    }

    // ---- adding

    private static boolean emailTaken(String table, String email, String exceptId) {
        return !email.isBlank() && Backend.db().first(table, p -> !p.id().equals(exceptId)
                && email.trim().equalsIgnoreCase(p.str("email"))) != null;
    }

    /**
     * add_distributors (admin_id, user_id + user_type = who adds, the form with lat / lon; distributor_id set
     * = update). One an employee adds waits for the admin's approval (dist_status "0") and is assigned to him.
     */
    private static Object addDistributor(Req r) {
        Map<String, Object> values = Lists.sent(r, "name", "concerned_person", "phone", "address", "email", "super_stockist_id");
        if (r.has("lat")) values.put("lattitude", r.get("lat"));
        if (r.has("lon")) values.put("longitude", r.get("lon"));
        if (!r.get("password").isEmpty()) values.put("password", r.get("password"));
        String id = r.get("distributor_id");
        if (emailTaken("distributors", r.get("email"), id)) return Reply.fail("This email id is already registered");
        if (!id.isEmpty()) {
            return Backend.db().update("distributors", id, values)
                    ? Reply.ok("Distributor updated successfully") : Reply.fail("Distributor not found");
        }
        if (Backend.db().find("admins", r.get("admin_id")) == null) return Reply.fail("Admin not found");
        boolean byEmployee = "employees".equals(r.get("user_type"));
        values.put("admin_id", r.get("admin_id"));
        values.put("user_id", r.get("user_id"));
        values.put("user_type", r.get("user_type"));
        values.put("dist_status", byEmployee ? "0" : "");
        values.put("add_status", byEmployee ? "1" : "");
        Row d = Backend.db().insert("distributors", values);
        if (byEmployee) Backend.db().insert("assignments", Map.of("user_id", r.get("user_id"), "type", "distributor", "party_id", d.id()));
        return Reply.ok("Distributor added successfully");
    }

    /** update_distributor_status (distributor_id, status "1" approve / "2" reject, reason). */
    private static Object distributorStatus(Req r) {
        if (!Backend.db().update("distributors", r.get("distributor_id"), Map.of("dist_status", r.get("status"), "reason", r.get("reason")))) {
            return Reply.fail("Distributor not found");
        }
        return Reply.ok("2".equals(r.get("status")) ? "Distributor rejected" : "Distributor approved");
    }

    private static final String[] OUTLET_FORM = {"name", "concerned_person", "phone", "address", "distributor_id", "man_outlet_id",
            "email", "whatsapp_number", "gst_number", "dealer_area", "street_address", "city", "state", "pincode",
            "dealer_category", "store_img_ids", "is_authorised"};

    /** add_outlets (admin_id, user_id + type = who adds, the form with lat / lon; outlet_id set = update). */
    private static Object addOutlet(Req r) {
        Map<String, Object> values = Lists.sent(r, OUTLET_FORM);
        if (r.has("lat")) values.put("lattitude", r.get("lat"));
        if (r.has("lon")) values.put("longitude", r.get("lon"));
        String id = r.get("outlet_id");
        if (!id.isEmpty()) {
            return Backend.db().update("outlets", id, values) ? Reply.ok("Outlet updated successfully") : Reply.fail("Outlet not found");
        }
        if (Backend.db().find("admins", r.get("admin_id")) == null) return Reply.fail("Admin not found");
        values.put("admin_id", r.get("admin_id"));
        values.put("user_id", r.get("user_id"));
        values.put("user_type", r.get("type"));
        if ("distributor".equals(r.get("type")) && r.get("distributor_id").isEmpty()) values.put("distributor_id", r.get("user_id"));
        Row o = Backend.db().insert("outlets", values);
        if ("employees".equals(r.get("type"))) {
            Backend.db().insert("assignments", Map.of("user_id", r.get("user_id"), "type", "outlet", "party_id", o.id()));
        }
        return Reply.ok("Outlet added successfully");
    }

    /** add_super_stockist (admin_id, the form; super_stockist_id set = update; an empty password keeps the old one). */
    private static Object addSuperStockist(Req r) {
        Map<String, Object> values = Lists.sent(r, "concerned_person", "name", "email", "phone", "address", "lattitude", "longitude");
        if (!r.get("password").isEmpty()) values.put("password", r.get("password"));
        String id = r.get("super_stockist_id");
        if (emailTaken("super_stockists", r.get("email"), id)) return Reply.fail("This email id is already registered");
        if (!id.isEmpty()) {
            return Backend.db().update("super_stockists", id, values)
                    ? Reply.ok("Super stockist updated successfully") : Reply.fail("Super stockist not found");
        }
        if (Backend.db().find("admins", r.get("admin_id")) == null) return Reply.fail("Admin not found");
        values.put("admin_id", r.get("admin_id"));
        Backend.db().insert("super_stockists", values);
        return Reply.ok("Super stockist added successfully");
    }

    /** add_area_manager (admin_id, name, email, phone, password; area_manager_id set = update). */
    private static Object addAreaManager(Req r) {
        Map<String, Object> values = Lists.sent(r, "name", "email", "phone");
        if (!r.get("password").isEmpty()) values.put("password", r.get("password"));
        String id = r.get("area_manager_id");
        if (emailTaken("area_managers", r.get("email"), id)) return Reply.fail("This email id is already registered");
        if (!id.isEmpty()) {
            return Backend.db().update("area_managers", id, values) ? Reply.ok("ASM updated successfully") : Reply.fail("ASM not found");
        }
        if (Backend.db().find("admins", r.get("admin_id")) == null) return Reply.fail("Admin not found");
        values.put("admin_id", r.get("admin_id"));
        values.put("super_stockist_id", "");
        Backend.db().insert("area_managers", values);
        return Reply.ok("ASM added successfully");
    }

    // ---- the rows as the app's models read them

    /** A distributor as GetDistributorModel reads it (response "distributor"). */
    static Map<String, Object> distributor(Row d) {
        Map<String, Object> m = Lists.copy(d);
        m.put("response", "distributor");
        m.put("type", "distributor");
        m.put("distributor_id", d.id());
        m.put("distributor_name", d.str("name"));
        m.put("outlets_count", String.valueOf(Backend.db().count("outlets", o -> o.str("distributor_id").equals(d.id()))));
        m.put("super_stockist_name", Lists.name("super_stockists", d.str("super_stockist_id")));
        m.put("is_location_empty", locationEmpty(d) ? "1" : "0");
        m.put("status", Visits.visitedToday("distributor", d.id()) ? "1" : "0");
        m.put("is_pending", Visits.pending("distributor", d.id()) ? "1" : "0");
        return m;
    }

    /** An outlet as GetDistributorModel reads it (response "outlets"), with its photos and products. */
    static Map<String, Object> outlet(Row o) {
        Map<String, Object> m = Lists.copy(o);
        m.put("response", "outlets");
        m.put("type", "outlets");
        m.put("outlets_id", o.str("man_outlet_id").isEmpty() ? o.id() : o.str("man_outlet_id"));
        m.put("distributor_name", Lists.name("distributors", o.str("distributor_id")));
        m.put("location", String.join(", ", List.of(o.str("street_address"), o.str("city"), o.str("state"), o.str("pincode"))
                .stream().filter(s -> !s.isBlank()).collect(Collectors.toList())));
        m.put("is_location_empty", locationEmpty(o) ? "1" : "0");
        m.put("status", Visits.visitedToday("outlet", o.id()) ? "1" : "0");
        m.put("is_pending", Visits.pending("outlet", o.id()) ? "1" : "0");
        m.put("attachments", RecordsApi.attachments(o.str("store_img_ids")));
        m.put("product_info", ProductsApi.outletProducts(o.id()));
        return m;
    }

    private static boolean locationEmpty(Row p) {
        return Lists.toDouble(p.str("lattitude")) == 0 && Lists.toDouble(p.str("longitude")) == 0;
    }

    /** Metres between two points (haversine). */
    static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * Keeps the rows near the point and sets their "distance" (metres). radius "min,max" in metres (max 0 =
     * no upper bound; a single number = max); no point (0.0) or no radius keeps every row.
     */
    static List<Map<String, Object>> near(List<Map<String, Object>> rows, String lat, String lon, String radius) {
        double la = Lists.toDouble(lat), lo = Lists.toDouble(lon);
        if (la == 0 && lo == 0) return rows;
        String[] r = radius.split(",");
        double min = r.length > 1 ? Lists.toDouble(r[0]) : 0, max = Lists.toDouble(r[r.length - 1]);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            double pLat = Lists.toDouble(String.valueOf(row.get("lattitude"))), pLon = Lists.toDouble(String.valueOf(row.get("longitude")));
            boolean located = pLat != 0 || pLon != 0;
            double d = located ? metres(la, lo, pLat, pLon) : -1;
            if (!radius.isBlank() && (!located || d < min || (max > 0 && d > max))) continue;
            row.put("distance", located ? Lists.num(d) : "");
            out.add(row);
        }
        if (!radius.isBlank()) out.sort((a, b) -> Double.compare(Lists.toDouble((String) a.get("distance")), Lists.toDouble((String) b.get("distance"))));
        return out;
    }

    // ---- who sees which parties

    /** The company of a user of a role (the role names M.getUserType() sends; "employees" for a field employee). */
    static String company(String userId, String userType) {
        Row row = switch (userType) {
            case "admin" -> Backend.db().find("admins", userId);
            case "employees" -> Backend.db().find("employees", userId);
            case "distributor" -> Backend.db().find("distributors", userId);
            case "super_stockist" -> Backend.db().find("super_stockists", userId);
            case "asm" -> Backend.db().find("area_managers", userId);
            default -> Backend.db().find("sub_admins", userId);
        };
        if (row == null) return "";
        return userType.equals("admin") ? row.id() : row.str("admin_id");
    }

    /** The distributors a user of a role works with. */
    static List<Row> distributorsOf(String userId, String userType) {
        String company = company(userId, userType);
        Predicate<Row> mine = switch (userType) {
            case "employees" -> employeeSees(userId, "distributor");
            case "distributor" -> d -> d.id().equals(userId);
            case "super_stockist" -> d -> d.str("super_stockist_id").equals(userId);
            default -> d -> true;
        };
        return Backend.db().where("distributors", d -> d.str("admin_id").equals(company) && mine.test(d));
    }

    /** The outlets a user of a role works with. */
    static List<Row> outletsOf(String userId, String userType) {
        String company = company(userId, userType);
        Predicate<Row> mine = switch (userType) {
            case "employees" -> employeeSees(userId, "outlet");
            case "distributor" -> o -> o.str("distributor_id").equals(userId);
            case "super_stockist" -> o -> distributorsOf(userId, userType).stream().anyMatch(d -> d.id().equals(o.str("distributor_id")));
            default -> o -> true;
        };
        return Backend.db().where("outlets", o -> o.str("admin_id").equals(company) && mine.test(o));
    }

    /** An employee works the parties assigned to him and those he added; every one when his company doesn't assign. */
    private static Predicate<Row> employeeSees(String employeeId, String type) {
        Row e = Backend.db().find("employees", employeeId);
        Row admin = e == null ? null : Backend.db().find("admins", e.str("admin_id"));
        if (admin != null && !"1".equals(admin.str("is_assign_outlet"))) return p -> true;
        List<String> assigned = EmployeesApi.assigned(employeeId, type);
        return p -> assigned.contains(p.id()) || (p.str("user_id").equals(employeeId) && "employees".equals(p.str("user_type")));
    }

    // ---- lists

    /**
     * get_dist_out_all (user_id + user_type, type "distributor" / "outlets" / "retailers" / "all", lat, lon,
     * radius, search, start/limit page-keyed): GetDistributorResponse.
     */
    private static Object distributorsAndOutlets(Req r) {
        String userId = r.get("user_id"), userType = r.get("user_type"), type = r.get("type");
        List<Map<String, Object>> rows = new ArrayList<>();
        if (type.equals("distributor") || type.equals("all")) {
            distributorsOf(userId, userType).stream().filter(d -> Lists.found(d, r.get("search"), "name", "concerned_person", "phone", "address", "id"))
                    .forEach(d -> rows.add(distributor(d)));
        }
        if (!type.equals("distributor")) {
            outletsOf(userId, userType).stream()
                    .filter(o -> !type.equals("retailers") || "0".equals(o.str("is_authorised")))
                    .filter(o -> Lists.found(o, r.get("search"), "name", "concerned_person", "phone", "address", "id", "man_outlet_id"))
                    .forEach(o -> rows.add(outlet(o)));
        }
        List<Map<String, Object>> located = near(rows, r.get("lat"), r.get("lon"), r.get("radius"));
        return Reply.ok(located.isEmpty() ? "No records found" : "List", "data", Lists.page(located, r));
    }

    /**
     * get_distributor_outlets: a distributor's outlets; either searched (search, start = page) or near a point
     * (lat, lon, radius, start = id of the last outlet shown).
     */
    private static Object outletsOfDistributor(Req r) {
        List<Row> outlets = Backend.db().where("outlets", o -> o.str("distributor_id").equals(r.get("distributor_id"))
                && Lists.found(o, r.get("search"), "name", "concerned_person", "phone", "address", "id", "man_outlet_id"));
        List<Map<String, Object>> rows;
        if (r.has("search")) {
            rows = Lists.page(outlets.stream().map(PartiesApi::outlet).collect(Collectors.toList()), r);
        } else {
            rows = Lists.after(outlets, r).stream().map(PartiesApi::outlet).collect(Collectors.toList());
            rows = near(rows, r.get("lat"), r.get("lon"), r.get("radius"));
        }
        return Reply.ok(rows.isEmpty() ? "No outlets found" : "Outlets list", "data", rows);
    }

    /**
     * get_outlets (user_id = the employee, admin_id = the admin's or sub-admin's user id, search, paging):
     * AllOutletResponse, the company's outlets and (assigned_outlets) those assigned to the employee.
     */
    private static Object outlets(Req r) {
        String viewer = r.get("admin_id");
        String company = Backend.db().find("admins", viewer) != null ? viewer : company(viewer, "sub_admin");
        List<Row> all = Backend.db().where("outlets", o -> o.str("admin_id").equals(company)
                && Lists.found(o, r.get("search"), "name", "concerned_person", "phone", "address", "id", "man_outlet_id"));
        List<String> assigned = EmployeesApi.assigned(r.get("user_id"), "outlet");
        List<Map<String, Object>> data = new ArrayList<>(), mine = new ArrayList<>();
        for (Row o : Lists.page(all, r)) {
            Map<String, Object> m = outlet(o);
            m.put("assigned_status", assigned.contains(o.id()) ? "1" : "0");
            data.add(m);
        }
        for (Row o : all) if (assigned.contains(o.id())) mine.add(outlet(o));
        return Reply.ok(all.isEmpty() ? "No outlets found" : "Outlets list", "data", data, "assigned_outlets", mine);
    }

    /**
     * get_assigned_employee_status (user_id = the employee, admin_id = the admin's or sub-admin's user id,
     * search, start item-keyed, limit): the company's distributors, assigned_status "1" for the employee's.
     */
    private static Object distributorsOfEmployee(Req r) {
        String viewer = r.get("admin_id");
        String company = Backend.db().find("admins", viewer) != null ? viewer : company(viewer, "sub_admin");
        List<String> assigned = EmployeesApi.assigned(r.get("user_id"), "distributor");
        List<Row> all = Backend.db().where("distributors", d -> d.str("admin_id").equals(company)
                && Lists.found(d, r.get("search"), "name", "concerned_person", "phone", "address", "id"));
        List<Map<String, Object>> data = new ArrayList<>();
        for (Row d : Lists.after(all, r)) {
            Map<String, Object> m = distributor(d);
            m.put("assigned_status", assigned.contains(d.id()) ? "1" : "0");
            data.add(m);
        }
        return Reply.ok(all.isEmpty() ? "No distributors found" : "List", "data", data);
    }

    /** A super stockist as SuperStockist reads it, with the value of the orders it got. */
    static Map<String, Object> superStockist(Row s) {
        Map<String, Object> m = Lists.copy(s);
        m.put("super_stockist_id", s.id());
        m.put("order_value", Lists.num(Backend.db().where("requested_orders", o -> o.str("super_stockist_id").equals(s.id()))
                .stream().mapToDouble(DispatchApi::value).sum()));
        m.put("is_prime", Accounts.isPrime(s.str("admin_id")) ? "1" : "0");
        return m;
    }

    /** get_super_stockists (admin_id; user_id = an employee): GetSuperStockist, the company's and the employee's. */
    private static Object superStockists(Req r) {
        List<Row> all = Backend.db().where("super_stockists", "admin_id", r.get("admin_id"));
        List<String> assigned = EmployeesApi.assigned(r.get("user_id"), "super_stockist");
        List<Map<String, Object>> data = all.stream().map(PartiesApi::superStockist).collect(Collectors.toList());
        List<Map<String, Object>> mine = all.stream().filter(s -> assigned.contains(s.id())).map(PartiesApi::superStockist)
                .collect(Collectors.toList());
        return Reply.ok(all.isEmpty() ? "No super stockists found" : "Super stockist list", "data", data, "assigned_super_stockist", mine);
    }

    /** get_area_manager (admin_id): AsmModel, each ASM with its super stockists. */
    private static Object areaManagers(Req r) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Row a : Backend.db().where("area_managers", "admin_id", r.get("admin_id"))) {
            Map<String, Object> m = Lists.copy(a);
            List<Map<String, Object>> stockists = new ArrayList<>();
            for (String id : Lists.ids(a.str("super_stockist_id"))) {
                Row s = Backend.db().find("super_stockists", id);
                if (s != null) stockists.add(superStockist(s));
            }
            m.put("super_stockist_details", stockists);
            data.add(m);
        }
        return Reply.ok(data.isEmpty() ? "No ASM found" : "ASM list", "data", data);
    }

    /** assign_distributors / assign_outlets / assign_super_stockist (user_id = the employee, the ids joined by ","). */
    private static Object assign(Req r, String type, String field, String what) {
        if (Backend.db().find("employees", r.get("user_id")) == null) return Reply.fail("Employee not found");
        List<String> ids = Lists.ids(r.get(field));
        EmployeesApi.assign(r.get("user_id"), type, ids);
        return Reply.ok(ids.isEmpty() ? "Assigned " + what + " removed" : what.substring(0, 1).toUpperCase() + what.substring(1) + " assigned successfully");
    }

    /** update_address (id, type "distributor" / "outlets", lat, lon, address): tags a party's location. */
    private static Object updateAddress(Req r) {
        String table = r.get("type").toLowerCase().startsWith("distributor") ? "distributors" : "outlets";
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("lattitude", r.get("lat"));
        values.put("longitude", r.get("lon"));
        if (!r.get("address").isEmpty()) values.put("address", r.get("address"));
        return Backend.db().update(table, r.get("id"), values) ? Reply.ok("Location updated successfully") : Reply.fail("Record not found");
    }

    // ---- beats

    /** A beat as GroupProductList reads it: its outlets. */
    private static Map<String, Object> beat(Row b) {
        Map<String, Object> m = Lists.copy(b);
        List<Map<String, Object>> outlets = new ArrayList<>();
        for (String id : Lists.ids(b.str("outlet_id"))) {
            Row o = Backend.db().find("outlets", id);
            if (o != null) outlets.add(outlet(o));
        }
        m.put("outlet_count", String.valueOf(outlets.size()));
        m.put("outlet_details", outlets);
        return m;
    }

    /** get_outlet_beats (user_id, search, start/limit page-keyed): the beats the user made and, for an employee, his company's. */
    private static Object beats(Req r) {
        String userId = r.get("user_id");
        Row employee = Backend.db().find("employees", userId);
        String company = employee == null ? "" : employee.str("admin_id");
        List<Row> beats = Backend.db().where("beats", b -> (b.str("user_id").equals(userId)
                || (!company.isEmpty() && b.str("admin_id").equals(company) && !"employees".equals(b.str("user_type"))))
                && Lists.found(b, r.get("search"), "name"));
        List<Map<String, Object>> data = Lists.page(beats, r).stream().map(PartiesApi::beat).collect(Collectors.toList());
        return Reply.ok(beats.isEmpty() ? "No beats found" : "Beat list", "data", data);
    }

    /** add_outlet_beats (user_id + user_type = who makes it, name, outlet_id = ids joined by ","). */
    private static Object addBeat(Req r) {
        String company = company(r.get("user_id"), r.get("user_type"));
        if (company.isEmpty()) return Reply.fail("User not found");
        if (r.get("name").isBlank()) return Reply.fail("Enter name.");
        Backend.db().insert("beats", Map.of("admin_id", company, "user_id", r.get("user_id"), "user_type", r.get("user_type"),
                "name", r.get("name").trim(), "outlet_id", String.join(",", Lists.ids(r.get("outlet_id")))));
        return Reply.ok("Beat added successfully");
    }

    // ---- export

    /** export_out_dist_all_info (admin_id = the user id, type "distributor" / "outlets"): an Excel sheet of the parties. */
    private static Object export(Req r) throws Exception {
        String id = r.get("admin_id");
        String role = Backend.db().find("admins", id) != null ? "admin" : Backend.db().find("employees", id) != null ? "employees" : "sub_admin";
        if (r.get("type").startsWith("distributor")) {
            List<Map<String, Object>> rows = distributorsOf(id, role).stream().map(PartiesApi::distributor).collect(Collectors.toList());
            return Export.sheet("Distributors", Export.columns("ID:id", "Name:name", "Concerned Person:concerned_person",
                    "Phone:phone", "Email:email", "Address:address", "Latitude:lattitude", "Longitude:longitude",
                    "Super Stockist:super_stockist_name", "Outlets:outlets_count", "Added On:created"), rows);
        }
        List<Map<String, Object>> rows = outletsOf(id, role).stream().map(PartiesApi::outlet).collect(Collectors.toList());
        return Export.sheet("Outlets", Export.columns("Outlet ID:outlets_id", "Name:name", "Concerned Person:concerned_person",
                "Phone:phone", "Email:email", "WhatsApp:whatsapp_number", "GST:gst_number", "Address:address", "City:city",
                "State:state", "Pincode:pincode", "Dealer Area:dealer_area", "Dealer Category:dealer_category",
                "Distributor:distributor_name", "Latitude:lattitude", "Longitude:longitude", "Added On:created"), rows);
    }
}
