package backend;

/**
 * Part of the stand-in for the app's backend: what the admin's lists show of the field's work on a party
 * (placed orders are kept by the field side's tables: OrdersApi).
 */
final class Visits {

    private Visits() {
    }

    /** True when an order was placed at the party (type "distributor" / "outlet") today. */
    static boolean visitedToday(String type, String partyId) {
        return Backend.db().count("orders", o -> o.str("party_type").equals(type) && o.str(type + "_id").equals(partyId)
                && Db.isToday(o, "created")) > 0;
    }

    /** True when an order placed at the party still waits to be dispatched. */
    static boolean pending(String type, String partyId) {
        return Backend.db().where("orders", o -> o.str("party_type").equals(type) && o.str(type + "_id").equals(partyId))
                .stream().anyMatch(OrdersApi::undelivered);
    }
}
