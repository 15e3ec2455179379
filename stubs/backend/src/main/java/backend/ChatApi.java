package backend;

import backend.Db.Row;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend: the in-app chat between an admin and his employees, and the
 * vendor's support desk. Tables: messages (sender_id, receiver_id, sender_type = the sender's userType,
 * "employee" for an admin and "user" for an employee, message, msg_type "text" / "file"; files are
 * attachments of table "messages"), support_customers (email_id, mobile, name, token, device_type),
 * support_messages (customer_id, email_id, message, sender_type "customer" / "admin"). New messages
 * would be pushed by FCM in the real service; here the other side sees them when it polls.
 */
final class ChatApi {

    private ChatApi() {
    }

    static void routes() {
        Backend.route("send_message", ChatApi::send);
        Backend.route("send_messagess", ChatApi::send);
        Backend.route("get_conversation112", ChatApi::conversation);
        Backend.route("get_inbox", ChatApi::inbox);
        Backend.route("add_support_customer", ChatApi::startSupport);
        Backend.route("send_customer_message", ChatApi::sendSupport);
        Backend.route("get_customer_support_chat", ChatApi::supportChat);
        Backend.route("get_customer_conversation", ChatApi::supportUsers);
    }

    /** send_message (sender_id, receiver_id, message, sender_type) / send_messagess (multipart, type "file" and the files). */
    private static Object send(Req r) throws Exception {
        List<Req.Upload> files = r.allFiles();
        if (r.get("message").isBlank() && files.isEmpty()) return Reply.fail("Enter your message.");
        if (r.get("sender_id").isEmpty() || r.get("receiver_id").isEmpty()) return Reply.fail("Receiver not found");
        Row m = Backend.db().insert("messages", Map.of("sender_id", r.get("sender_id"), "receiver_id", r.get("receiver_id"),
                "sender_type", r.get("sender_type"), "message", r.get("message"), "msg_type", files.isEmpty() ? "text" : "file"));
        for (Req.Upload file : files) Attachments.store(file, "messages", m.id(), "file");
        return Reply.ok("Message sent");
    }

    private static boolean between(Row m, String a, String b) {
        return (m.str("sender_id").equals(a) && m.str("receiver_id").equals(b)) || (m.str("sender_id").equals(b) && m.str("receiver_id").equals(a));
    }

    /** get_conversation112 (sender_id, receiver_id: the two sides, either way round): GetConversation, oldest first. */
    private static Object conversation(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Row m : Backend.db().where("messages", m -> between(m, r.get("sender_id"), r.get("receiver_id")))) {
            Map<String, Object> out = Lists.copy(m);
            out.put("attachments", Attachments.of("messages", m.id(), null, "appointment_id"));
            list.add(out);
        }
        return Reply.ok(list.isEmpty() ? "No conversation yet" : "Conversation", "conversation_list", list);
    }

    /**
     * get_inbox (user_id = the admin, sender_type): ChatResponse, one row per employee he talks with, its latest
     * message first; base_id, name and image are the employee's.
     */
    private static Object inbox(Req r) {
        String adminId = r.get("user_id");
        if (adminId.isEmpty()) return Reply.fail("No conversation yet");
        Map<String, Row> latest = new LinkedHashMap<>();
        for (Row m : Backend.db().where("messages", m -> m.str("sender_id").equals(adminId) || m.str("receiver_id").equals(adminId))) {
            boolean fromAdmin = "employee".equals(m.str("sender_type"));
            if (!m.str(fromAdmin ? "sender_id" : "receiver_id").equals(adminId)) continue;
            latest.put(fromAdmin ? m.str("receiver_id") : m.str("sender_id"), m);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        latest.forEach((employeeId, m) -> {
            Row e = Backend.db().find("employees", employeeId);
            if (e == null || !e.str("admin_id").equals(adminId)) return;
            Map<String, Object> out = Lists.copy(m);
            out.put("base_id", employeeId);
            out.put("name", e.str("name"));
            out.put("image", "");
            list.add(out);
        });
        list.sort((a, b) -> Integer.compare(Lists.toInt((String) b.get("id")), Lists.toInt((String) a.get("id"))));
        return Reply.ok(list.isEmpty() ? "No conversation yet" : "Inbox", "inbox_list", list);
    }

    /** add_support_customer (email_id, mobile, name, token, device_type): CreateSupportChatResponse with the customer's id. */
    private static Object startSupport(Req r) {
        String email = r.get("email_id").trim();
        if (email.isEmpty()) return Reply.fail("Please enter email");
        Row c = Backend.db().first("support_customers", x -> x.str("email_id").equalsIgnoreCase(email));
        Map<String, Object> values = r.fields("email_id", "mobile", "name", "token", "device_type");
        values.put("email_id", email);
        if (c == null) c = Backend.db().insert("support_customers", values);
        else Backend.db().update("support_customers", c.id(), values);
        return Reply.ok("Chat started", "id", Lists.toInt(c.id()));
    }

    /** send_customer_message (email_id = the customer's, message, sender_type "customer" / "admin"). */
    private static Object sendSupport(Req r) {
        Row c = Backend.db().first("support_customers", x -> x.str("email_id").equalsIgnoreCase(r.get("email_id").trim()));
        if (c == null) return Reply.fail("Please start the chat first");
        if (r.get("message").isBlank()) return Reply.fail("Enter your message.");
        boolean fromAdmin = "admin".equals(r.get("sender_type"));
        Backend.db().insert("support_messages", Map.of("customer_id", c.id(), "email_id", c.str("email_id"), "message", r.get("message"),
                "sender_type", fromAdmin ? "admin" : "customer", "sender_id", fromAdmin ? "1" : c.id(), "receiver_id", fromAdmin ? c.id() : "1"));
        return Reply.ok("Message sent");
    }

    /** get_customer_support_chat (email_id): SupportChatResponse, the customer's thread, oldest first. */
    private static Object supportChat(Req r) {
        Row c = Backend.db().first("support_customers", x -> x.str("email_id").equalsIgnoreCase(r.get("email_id").trim()));
        List<Row> thread = c == null ? List.of() : Backend.db().where("support_messages", "customer_id", c.id());
        return Reply.ok(thread.isEmpty() ? "No messages yet" : "Messages", "support_chat", Lists.copies(thread));
    }

    /** get_customer_conversation: SupportChatUsersResponse, the customers who wrote, latest message first. */
    private static Object supportUsers(Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Row c : Backend.db().rows("support_customers")) {
            List<Row> thread = Backend.db().where("support_messages", "customer_id", c.id());
            if (thread.isEmpty()) continue;
            Row last = thread.get(thread.size() - 1);
            Map<String, Object> out = Lists.copy(last);
            out.put("email", c.str("email_id"));
            out.put("mobile", c.str("mobile"));
            out.put("name", c.str("name"));
            list.add(out);
        }
        list.sort((a, b) -> Integer.compare(Lists.toInt((String) b.get("id")), Lists.toInt((String) a.get("id"))));
        return Reply.ok(list.isEmpty() ? "No chats yet" : "Support chats", "data", list);
    }
}
