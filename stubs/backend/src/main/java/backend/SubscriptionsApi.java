package backend;

import backend.Db.Row;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: the admin's plan. Table subscriptions (user_id = the admin,
 * title, amount, transaction_id, payment_id, validity = last day yyyy-MM-dd, no_of_employees); the latest
 * row is the current plan (Accounts.subscription). A payment the app reports adds a row.
 */
final class SubscriptionsApi {

    private SubscriptionsApi() {
    }

    static void routes() {
        Backend.route("get_payment_detail", SubscriptionsApi::detail);
        Backend.route("payment", SubscriptionsApi::payment);
    }

    /** get_payment_detail (user_id = the admin): Subscription, subscription_details with is_prime "1" / "0". */
    private static Object detail(Req r) {
        Row plan = Accounts.subscription(r.get("user_id"));
        if (plan == null) return Reply.fail("No subscription found");
        Map<String, Object> details = new LinkedHashMap<>(plan);
        details.put("is_prime", Accounts.isPrime(r.get("user_id")) ? "1" : "0");
        return Reply.ok("Subscription details", "subscription_details", details);
    }

    /**
     * payment (user_id, transaction_id, amount, plan_duration "1 Year"): a purchase the app made; the new plan
     * runs from the end of the current one (or today) for the duration, with the same employee limit.
     */
    private static Object payment(Req r) {
        String adminId = r.get("user_id");
        if (Backend.db().find("admins", adminId) == null) return Reply.fail("Admin not found");
        if (r.get("transaction_id").isBlank()) return Reply.fail("Transaction id is missing");
        Row current = Accounts.subscription(adminId);
        LocalDate from = LocalDate.now();
        LocalDate until = current == null ? null : Db.date(current.str("validity"));
        if (until != null && until.isAfter(from)) from = until;
        String[] duration = r.get("plan_duration").trim().split("\\s+");
        int n = Math.max(1, Lists.toInt(duration[0]));
        String unit = duration.length > 1 ? duration[1].toLowerCase() : "year";
        LocalDate validity = unit.startsWith("month") ? from.plusMonths(n) : unit.startsWith("day") ? from.plusDays(n) : from.plusYears(n);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("user_id", adminId);
        row.put("title", r.get("plan_duration"));
        row.put("amount", r.get("amount"));
        row.put("transaction_id", r.get("transaction_id"));
        row.put("payment_id", r.get("transaction_id"));
        row.put("validity", validity.toString());
        row.put("no_of_employees", current == null ? "0" : current.str("no_of_employees"));
        Backend.db().insert("subscriptions", row);
        return Reply.ok("Payment successful. Your plan is valid up to " + validity);
    }
}
