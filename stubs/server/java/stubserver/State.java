// Stand-in for the shop backend: the in-memory state it serves, loaded from seed.json.
package stubserver;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Everything the server knows. Fields are public so tests can read and change them directly, e.g.
 * approve and pay a store by setting {@code check}, {@code money}, {@code ser_id}, {@code ser_start}
 * and {@code ser_end} on it; nothing in the server does that. Times are "yyyy-MM-dd HH:mm", dates
 * "yyyy-MM-dd"; in seed.json a time "-N HH:mm" (or a date "-N") means N days before today.
 */
public class State {
    /** The base of 1006 and 1007 pictures, which PersonDetailActivity prepends to a pic that lacks it; other URLs use the server's own address. */
    public String base = "http://app.example";
    public int nextId = 1000;
    public Version version = new Version();
    public List<Merchant> merchants = new ArrayList<>();
    public List<Store> stores = new ArrayList<>();
    public List<Category> categories = new ArrayList<>();
    public List<Pack> packages = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    public List<Work> works = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Comment> comments = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<Visit> visits = new ArrayList<>();
    public List<Account> accounts = new ArrayList<>();
    public List<Withdrawal> withdrawals = new ArrayList<>();
    public List<ServiceOrder> serviceOrders = new ArrayList<>();
    public List<Feedback> feedback = new ArrayList<>();
    /** Last SMS code sent to each phone (1003). */
    public Map<String, Sms> sms = new LinkedHashMap<>();
    /** Uploaded files by their served path, e.g. "/Uploads/20240512/1001.jpg". */
    public transient Map<String, byte[]> files = new LinkedHashMap<>();

    public static class Version { public String edition_num = "", edition = ""; }
    public static class Merchant {
        public String id, phone, password, nickname = "", sex = "0", pic = "", device_num = "";
        public String first_class = "", reclassify = "", is_choose = "0", token = "";
    }
    public static class Store {
        public String id, merId, name = "", address = "", attn = "", contact = "", intro = "", logo = "";
        public String license = "", identity0 = "", identity1 = "", legal = "";
        public int is_submit;
        /** "0" = under review, "1" = approved (set by tests only). */
        public String check = "0";
        /** "1" = service paid (set by tests only), with package ser_id and period ser_start..ser_end. */
        public String money = "0", ser_id = "", ser_start = "", ser_end = "";
    }
    public static class Category { public String id, pid = "0", name; }
    public static class Pack { public String id, name, content = "", type = "2", year = "1", money; }
    public static class Banner { public String id, pic, href = "", title = ""; }
    public static class Work {
        public String id, stoId, name = "", cate_id = "", stock = "0", price = "0.00";
        public String shelve = "1", recom = "0", is_del = "0", add_time = "";
        public List<String> pic = new ArrayList<>();
        public List<Img> img = new ArrayList<>();
        public List<Norm> norms = new ArrayList<>();
    }
    public static class Img { public String img = "", info = ""; }
    public static class Norm { public String norms = "", price = "0.00"; }
    /** state: "1" awaiting payment … "5" completed, "6" cancelled; is_com 1 = comments await a reply. */
    public static class Order {
        public String id, stoId, or_code = "", state = "1", price = "0.00", attn = "", phone = "", address = "", remark = "";
        public int is_com;
        public String add_time = "", pay_time = "", ship_time = "", done_time = "";
        public List<Good> goods = new ArrayList<>();
    }
    public static class Good { public String gooId = "", g_name = "", g_pic = "", g_price = "0.00", num = "1", g_model = ""; }
    public static class Comment { public String id, orderId, nickname = "", icon = "", content = "", add_time = "", g_name = "", g_pic = "", reply = ""; }
    /** type "1" = new order, "2" = order paid; read "0"/"1". */
    public static class Message { public String id, merId, type = "1", read = "0", content = "", add_time = ""; }
    public static class Visit { public String stoId, date; public int num; }
    /** kind "alipay" or "card"; both share the id space. */
    public static class Account { public String id, stoId, kind, name = "", account = "", bank_name = ""; }
    public static class Withdrawal { public String id, stoId, aId, account, price, add_time, status = "0"; }
    public static class ServiceOrder {
        public String id, stoId, serId, money, attn = "", contact = "", wechat = "", invite = "", add_time = "";
        public String paid = "0", prepayid = "";
    }
    public static class Feedback { public String merId, info, phone, add_time; }
    public static class Sms { public String phone, type, code; public long expires; }

    public static State seed() {
        State s = new Gson().fromJson(new InputStreamReader(State.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8), State.class);
        for (Order o : s.orders) {
            o.add_time = rel(o.add_time); o.pay_time = rel(o.pay_time); o.ship_time = rel(o.ship_time); o.done_time = rel(o.done_time);
        }
        for (Work w : s.works) w.add_time = rel(w.add_time);
        for (Comment c : s.comments) c.add_time = rel(c.add_time);
        for (Message m : s.messages) m.add_time = rel(m.add_time);
        for (Visit v : s.visits) v.date = rel(v.date);
        return s;
    }

    static String rel(String t) {
        if (t == null || !t.startsWith("-")) return t == null ? "" : t;
        String[] p = t.substring(1).split(" ", 2);
        return day(-Integer.parseInt(p[0])) + (p.length > 1 ? " " + p[1] : "");
    }

    public static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()); }

    /** The date offset days from today. */
    public static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    public synchronized String newId() { return String.valueOf(nextId++); }

    static <T> T find(List<T> l, Predicate<T> p) {
        for (T t : l) if (p.test(t)) return t;
        return null;
    }

    public Merchant merchant(String id) { return find(merchants, m -> m.id.equals(id)); }
    public Merchant merchantByPhone(String phone) { return find(merchants, m -> m.phone.equals(phone)); }
    public Store store(String id) { return find(stores, x -> x.id.equals(id)); }
    public Store storeOf(String merId) { return find(stores, x -> x.merId.equals(merId)); }
    public Category category(String id) { return find(categories, c -> c.id.equals(id)); }
    public Work work(String id) { return find(works, w -> w.id.equals(id) && "0".equals(w.is_del)); }
    public Order order(String id) { return find(orders, o -> o.id.equals(id)); }
    public Account account(String id) { return find(accounts, a -> a.id.equals(id)); }

    /** The code last sent to phone by 1003, or null. */
    public String smsCode(String phone) { Sms c = sms.get(phone); return c == null ? null : c.code; }

    /** A buyer places an order: it gets an id (if none) and the merchant a type "1" message. */
    public synchronized Order addOrder(Order o) {
        if (o.id == null) o.id = newId();
        if (o.add_time.isEmpty()) o.add_time = now();
        if (o.or_code.isEmpty()) o.or_code = "E" + o.add_time.replaceAll("\\D", "") + o.id;
        orders.add(o);
        Store st = store(o.stoId);
        if (st != null) addMessage(st.merId, "1", "您有一笔新订单 " + o.or_code);
        return o;
    }

    /** The buyer pays an order: state "2" and a type "2" message. */
    public synchronized void payOrder(Order o) {
        o.state = "2";
        o.pay_time = now();
        Store st = store(o.stoId);
        if (st != null) addMessage(st.merId, "2", "订单 " + o.or_code + " 已付款，请尽快发货");
    }

    public synchronized Message addMessage(String merId, String type, String content) {
        Message m = new Message();
        m.id = newId(); m.merId = merId; m.type = type; m.content = content; m.add_time = now();
        messages.add(m);
        return m;
    }
}
