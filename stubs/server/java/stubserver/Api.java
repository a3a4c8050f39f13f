// Stand-in for the shop backend: one reply per request code, computed from the request and the state.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import stubserver.ShopServer.Req;
import stubserver.State.*;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class Api {
    static final Gson G = new GsonBuilder().disableHtmlEscaping().create();
    static final List<String> NEEDS_MERCHANT = Arrays.asList("1006", "1007", "1008", "1009", "1011", "1012", "1014",
            "1016", "1017", "1050", "1051", "1057", "1058");
    static final List<String> NEEDS_STORE = Arrays.asList("1018", "1019", "1021", "1023", "1028", "1038", "1039",
            "1040", "1041", "1044", "1049", "1053", "1054");
    private final ShopServer srv;
    private final State st;
    private final SecureRandom rnd = new SecureRandom();

    Api(ShopServer srv) {
        this.srv = srv;
        st = srv.state;
    }

    String handle(String code, Req r) {
        Merchant m = st.merchant(r.j("MerId", "merId"));
        Store s = st.store(r.j("stoId", "storeId"));
        if (NEEDS_MERCHANT.contains(code) && m == null) return no("用户不存在");
        if (NEEDS_STORE.contains(code) && s == null) return no("店铺不存在");
        switch (code) {
            case "1001": {
                ServiceOrder o = State.find(st.serviceOrders, x -> x.id.equals(r.j("Id")));
                if (o == null) return no("订单不存在");
                if ("1".equals(o.paid)) return no("订单已支付");
                Pack p = State.find(st.packages, x -> x.id.equals(o.serId));
                String biz = G.toJson(m("out_trade_no", o.id, "total_amount", o.money, "subject", p == null ? "" : p.name,
                        "product_code", "QUICK_MSECURITY_PAY"));
                // Alipay's app SDK expects this order string to carry a real app id and to be
                // signed with the merchant's RSA2 private key. Here the app id is a placeholder
                // and the sign is a fixed word, so Alipay would not accept it as a payment.
                return ok("", "app_id=stand-in&method=alipay.trade.app.pay&charset=utf-8&sign_type=RSA2&version=1.0&timestamp="
                        + enc(State.now()) + "&biz_content=" + enc(biz) + "&sign=unsigned");
            }
            case "1002": {
                Merchant u = st.merchantByPhone(r.j("phone"));
                if (u == null) return no("账号不存在");
                if (!u.password.equalsIgnoreCase(r.j("password"))) return no("密码错误");
                u.device_num = r.j("device_num");
                return ok("登录成功", login(u));
            }
            case "1003": {
                String phone = r.j("phone"), type = r.j("type");
                if (phone.isEmpty()) return no("请输入手机号");
                boolean known = st.merchantByPhone(phone) != null;
                if ("2".equals(type) && !known) return no("账号不存在");
                if (!"2".equals(type) && known) return no("该手机号已注册");
                Sms c = new Sms();
                c.phone = phone; c.type = type; c.code = String.format("%06d", rnd.nextInt(1000000));
                c.expires = System.currentTimeMillis() + 5 * 60000;
                st.sms.put(phone, c);
                System.out.println("[shop stand-in] SMS code for " + phone + ": " + c.code);
                return ok("验证码已发送", "");
            }
            case "1004": {
                String phone = r.j("phone");
                if (phone.isEmpty() || r.j("password").isEmpty()) return no("请输入手机号和密码");
                if (st.merchantByPhone(phone) != null) return no("该手机号已注册");
                if (!code(phone, r.j("code"))) return no("验证码错误");
                Merchant u = new Merchant();
                u.id = st.newId(); u.phone = phone; u.password = r.j("password").toLowerCase();
                u.device_num = r.j("device_num"); u.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
                st.merchants.add(u);
                return ok("注册成功", login(u));
            }
            case "1005": {
                byte[] b = r.files.get("img");
                if (b == null || b.length == 0) return no("请选择图片");
                String name = r.fileNames.get("img").replaceAll(".*[/\\\\]", ""), ext = ".jpg";
                if (name.matches(".*\\.\\w{1,5}")) ext = name.substring(name.lastIndexOf('.')).toLowerCase();
                String path = "/Uploads/" + State.day(0).replace("-", "") + "/" + st.newId() + ext;
                st.files.put(path, b);
                return ok("上传成功", path);
            }
            case "1006": {
                Category a = st.category(m.first_class), b = st.category(m.reclassify);
                return ok("", m("nickname", m.nickname, "sex", m.sex, "phone", m.phone, "pic", abs(st.base, m.pic),
                        "first", a == null ? "" : a.name, "second", b == null ? "" : b.name));
            }
            case "1007":
                if (rel(r.f("pic")).isEmpty()) return no("请上传头像");
                m.pic = rel(r.f("pic"));
                return ok("修改成功", abs(st.base, m.pic));
            case "1008":
                if (r.j("nickname").trim().isEmpty()) return no("昵称不能为空");
                m.nickname = r.j("nickname");
                return ok("修改成功", "");
            case "1009":
                m.sex = r.j("sex");
                return ok("修改成功", "");
            case "1010": {
                Merchant u = st.merchantByPhone(r.j("phone"));
                if (u == null) return no("账号不存在");
                if (r.j("password").isEmpty()) return no("请输入新密码");
                if (!code(u.phone, r.j("code"))) return no("验证码错误");
                u.password = r.j("password").toLowerCase();
                return ok("密码重置成功", "");
            }
            case "1011": {
                String phone = r.j("phone");
                if (phone.isEmpty()) return no("请输入新手机号");
                if (st.merchantByPhone(phone) != null) return no("该手机号已注册");
                if (!code(phone, r.j("code"))) return no("验证码错误");
                m.phone = phone;
                return ok("修改成功", "");
            }
            case "1012":
                return list(page(newest(filter(st.messages, x -> x.merId.equals(m.id)), x -> x.add_time, x -> x.id), r)
                        .stream().map(this::msg).collect(Collectors.toList()), r);
            case "1013": {
                Message x = State.find(st.messages, y -> y.id.equals(r.j("push_Id")));
                if (x == null) return no("消息不存在");
                x.read = "1";
                return ok("", "");
            }
            case "1014":
                if (!m.password.equalsIgnoreCase(r.j("old_password"))) return no("原密码错误");
                if (r.j("password").isEmpty()) return no("请输入新密码");
                m.password = r.j("password").toLowerCase();
                return ok("修改成功", "");
            case "1016": {
                if (r.j("info").trim().isEmpty()) return no("请输入反馈内容");
                Feedback f = new Feedback();
                f.merId = m.id; f.info = r.j("info"); f.phone = r.j("phone"); f.add_time = State.now();
                st.feedback.add(f);
                return ok("提交成功，感谢您的反馈", "");
            }
            case "1017": {
                if (r.j("name").isEmpty() || r.j("address").isEmpty() || r.j("attn").isEmpty() || r.j("contact").isEmpty())
                    return no("请填写完整信息");
                if (r.f("identity[0]").isEmpty() || r.f("identity[1]").isEmpty() || r.f("legal").isEmpty())
                    return no("请补全照片信息");
                Store x = st.storeOf(m.id);
                if (x == null) {
                    x = new Store();
                    x.id = st.newId(); x.merId = m.id;
                    st.stores.add(x);
                }
                x.name = r.j("name"); x.address = r.j("address"); x.attn = r.j("attn"); x.contact = r.j("contact");
                x.license = rel(r.f("license")); x.identity0 = rel(r.f("identity[0]"));
                x.identity1 = rel(r.f("identity[1]")); x.legal = rel(r.f("legal"));
                x.is_submit = 1;
                x.check = "0";
                return ok("提交成功，请等待审核", x.id);
            }
            case "1018":
                return ok("", m("pic", abs(srv.url(), s.logo), "name", s.name, "intro", s.intro, "attn", s.attn,
                        "contact", s.contact, "adress", s.address));
            case "1019":
                if (r.j("name").isEmpty()) return no("店铺名称不能为空");
                if (rel(r.f("pic")).isEmpty()) return no("店铺头像不能为空");
                s.name = r.j("name"); s.intro = r.j("intro"); s.address = r.j("adress", "address");
                s.attn = r.j("attn"); s.contact = r.j("contact"); s.logo = rel(r.f("pic"));
                return ok("保存成功", "");
            case "1020":
                return list(st.packages.stream().map(p -> m("id", p.id, "name", p.name, "content", p.content, "type", p.type,
                        "year", p.year, "money", p.money)).collect(Collectors.toList()), r);
            case "1021": {
                Pack p = State.find(st.packages, x -> x.id.equals(r.j("serId")));
                if (p == null) return no("服务不存在");
                ServiceOrder o = new ServiceOrder();
                o.id = st.newId(); o.stoId = s.id; o.serId = p.id; o.money = p.money; o.attn = r.j("attn");
                o.contact = r.j("contact"); o.wechat = r.j("wechat"); o.invite = r.j("invite"); o.add_time = State.now();
                st.serviceOrders.add(o);
                return ok("下单成功", o.id);
            }
            case "1022": {
                String pid = r.j("pid").isEmpty() ? "0" : r.j("pid");
                return list(cats(c -> c.pid.equals(pid)), r);
            }
            case "1023":
                return ok("加载成功", m("name", s.name, "qrcode", abs(srv.url(), "/qrcode/" + s.id + ".png")));
            case "1024":
            case "1025":
            case "1026":
                return ok("", series(s, code, r.j("type")));
            case "1027": {
                Work w = st.work(r.j("gooId"));
                if (w == null) return no("作品不存在");
                Category c = st.category(w.cate_id);
                return ok("", m("id", w.id, "name", w.name, "price", price(w), "stock", w.stock, "cate_id", w.cate_id,
                        "cate_name", c == null ? "" : c.name, "shelve", w.shelve, "recom", w.recom,
                        "pic", w.pic.stream().map(p -> abs(srv.url(), p)).collect(Collectors.toList()),
                        "img", w.img.stream().map(i -> m("img", abs(srv.url(), i.img), "info", i.info)).collect(Collectors.toList()),
                        "norms", w.norms.stream().map(n -> m("norms", n.norms, "price", n.price)).collect(Collectors.toList())));
            }
            case "1028":
            case "1029": {
                Work w = "1028".equals(code) ? new Work() : st.work(r.j("gooId"));
                if (w == null) return no("作品不存在");
                if (r.j("name").isEmpty()) return no("请输入作品名称");
                if (r.indexed("pic").isEmpty()) return no("请上传作品图片");
                fill(w, r);
                if (w.id == null) {
                    w.id = st.newId(); w.stoId = s.id; w.add_time = State.now();
                    st.works.add(w);
                }
                return ok("1028".equals(code) ? "发布成功" : "修改成功", w.id);
            }
            case "1030":
            case "1031":
            case "1032": {
                Work w = st.work(r.j("gooId"));
                if (w == null) return no("作品不存在");
                if ("1030".equals(code)) return ok("操作成功", w.recom = "1".equals(w.recom) ? "0" : "1");
                if ("1032".equals(code)) return ok("删除成功", w.is_del = "1");
                w.shelve = "1".equals(w.shelve) ? "0" : "1";
                if ("0".equals(w.shelve)) w.recom = "0";
                return ok("操作成功", w.shelve);
            }
            case "1033": {
                String t = r.j("type");
                Predicate<Work> tab = "1".equals(t) ? w -> "1".equals(w.shelve) : "2".equals(t) ? w -> "1".equals(w.shelve) && "1".equals(w.recom)
                        : "4".equals(t) ? w -> "0".equals(w.shelve) : w -> false;
                return list(works(w -> s != null && s.id.equals(w.stoId) && tab.test(w), r), r);
            }
            case "1034":
                return list(works(w -> w.name.contains(r.j("key")), r), r);
            case "1035": {
                String t = r.j("type");
                List<String> states = Arrays.asList(new String[][]{{}, {"1", "2", "3", "4", "5", "6"}, {"1"}, {"2"}, {"3"}, {"4", "5"}}
                        [t.matches("[1-5]") ? Integer.parseInt(t) : 0]);
                return list(page(newest(filter(st.orders, o -> s != null && s.id.equals(o.stoId) && states.contains(o.state)),
                        o -> o.add_time, o -> o.id), r).stream().map(this::orderRow).collect(Collectors.toList()), r);
            }
            case "1036": {
                Order o = st.order(r.j("orderId"));
                BigDecimal p = money(r.j("price"));
                if (o == null) return no("订单不存在");
                if (!"1".equals(o.state)) return no("只有待付款订单可以改价");
                if (p == null || p.signum() <= 0) return no("请输入正确的价格");
                o.price = fmt(p);
                return ok("改价成功", "");
            }
            case "1037": {
                Order o = st.order(r.j("orderId"));
                if (o == null) return no("订单不存在");
                if (!"2".equals(o.state)) return no("该订单不能发货");
                o.state = "3";
                o.ship_time = State.now();
                return ok("发货成功", "");
            }
            case "1038":
                return ok("", m("balance", fmt(balance(s)), "num", Math.max(0, 2 - withdrawnThisMonth(s))));
            case "1039": {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Order o : filter(st.orders, o -> o.stoId.equals(s.id) && isDone(o)))
                    rows.add(m("id", o.id, "type", "1", "title", "订单收入 " + o.or_code, "price", "+" + o.price,
                            "add_time", o.done_time.isEmpty() ? o.add_time : o.done_time));
                for (Withdrawal w : filter(st.withdrawals, w -> w.stoId.equals(s.id)))
                    rows.add(m("id", w.id, "type", "2", "title", "提现至 " + w.account, "price", "-" + w.price, "add_time", w.add_time));
                return list(page(newest(rows, x -> (String) x.get("add_time"), x -> (String) x.get("id")), r), r);
            }
            case "1040":
            case "1053": {
                boolean card = "1053".equals(code);
                if (r.j("name").isEmpty() || r.j("account").isEmpty() || card && r.j("bank_name").isEmpty()) return no("请填写完整信息");
                Account a = new Account();
                a.id = st.newId(); a.stoId = s.id; a.kind = card ? "card" : "alipay";
                a.name = r.j("name"); a.account = r.j("account"); a.bank_name = r.j("bank_name");
                st.accounts.add(a);
                return ok("添加成功", "");
            }
            case "1041":
            case "1054": {
                // 1041 pages by ten; 1054's screen sends no page, so it gets the whole list.
                String kind = "1041".equals(code) ? "alipay" : "card";
                List<Account> mine = filter(st.accounts, a -> a.stoId.equals(s.id) && a.kind.equals(kind));
                return ok("加载成功", ("1041".equals(code) ? page(mine, r) : mine).stream()
                        .map(a -> m("id", a.id, "name", a.name, "account", a.account, "bank_name", a.bank_name)).collect(Collectors.toList()));
            }
            case "1042":
            case "1055": {
                Account a = st.account(r.j("aliId"));
                if (a == null) return no("账户不存在");
                if (r.j("name").isEmpty() || r.j("account").isEmpty()) return no("请填写完整信息");
                a.name = r.j("name"); a.account = r.j("account");
                if ("1055".equals(code)) a.bank_name = r.j("bank_name");
                return ok("修改成功", "");
            }
            case "1043":
            case "1056":
                if (!st.accounts.removeIf(a -> a.id.equals(r.j("aliId")))) return no("账户不存在");
                return ok("删除成功", "");
            case "1044": {
                Account a = st.account(r.j("aId"));
                BigDecimal p = money(r.j("price"));
                if (a == null || !a.stoId.equals(s.id)) return no("请选择提现账户");
                if (p == null || p.signum() <= 0) return no("请输入正确的金额");
                if (p.compareTo(balance(s)) > 0) return no("余额不足");
                if (withdrawnThisMonth(s) >= 2) return no("本月提现次数已用完");
                Withdrawal w = new Withdrawal();
                w.id = st.newId(); w.stoId = s.id; w.aId = a.id; w.price = fmt(p); w.add_time = State.now();
                w.account = r.j("cash_acc").isEmpty() ? a.account : r.j("cash_acc");
                st.withdrawals.add(w);
                return ok("提现申请已提交", "");
            }
            case "1046":
                return list(filter(st.comments, c -> c.orderId.equals(r.j("orderId"))).stream().map(c -> m("id", c.id,
                        "nickname", c.nickname, "icon", abs(srv.url(), c.icon), "content", c.content, "add_time", c.add_time,
                        "g_name", c.g_name, "g_pic", abs(srv.url(), c.g_pic), "replybody", c.reply)).collect(Collectors.toList()), r);
            case "1047": {
                Order o = st.order(r.j("orderId"));
                if (o == null) return no("订单不存在");
                List<Comment> cs = filter(st.comments, c -> c.orderId.equals(o.id));
                List<String> ids = r.all("comId[]"), contents = r.indexed("content");
                for (int i = 0; i < contents.size(); i++) {
                    if (contents.get(i).isEmpty()) continue;
                    String id = ids.get(i);
                    Comment c = State.find(cs, x -> x.id.equals(id));
                    if (c != null) c.reply = contents.get(i);
                }
                if (cs.stream().noneMatch(c -> c.reply.isEmpty())) o.is_com = 0;
                return ok("回复成功", "");
            }
            case "1048": {
                String today = State.day(0);
                return ok("", m("adv", st.banners.stream().map(b -> m("id", b.id, "pic", abs(srv.url(), b.pic), "href", b.href,
                                "title", b.title)).collect(Collectors.toList()),
                        "num", m("deal", "" + count(s, "1026", today, today), "order", "" + count(s, "1025", today, today),
                                "flow", "" + count(s, "1024", today, today)),
                        "info", s == null ? m("is_submit", 0, "check", "0", "money", "0", "is_over", 0)
                                : m("is_submit", s.is_submit, "check", s.check, "money", s.money, "is_over", isOver(s))));
            }
            case "1049": {
                if (!"1".equals(s.money)) return no("暂未购买服务");
                Pack p = State.find(st.packages, x -> x.id.equals(s.ser_id));
                return ok("", m("ser_name", p == null ? "" : p.name, "ser_content", p == null ? "" : p.content,
                        "create_time", s.ser_start, "over_time", s.ser_end));
            }
            case "1050":
                return list("1".equals(r.j("type")) ? cats(c -> c.pid.equals(m.first_class)) : cats(c -> c.id.equals(m.first_class)), r);
            case "1051": {
                Category b = st.category(r.j("reclassify"));
                if (st.category(r.j("first_class")) == null || b == null || !b.pid.equals(r.j("first_class"))) return no("请选择分类");
                m.first_class = r.j("first_class");
                m.reclassify = b.id;
                m.is_choose = "1";
                return ok("保存成功", "");
            }
            case "1052":
                if (st.version == null || st.version.edition_num.isEmpty()) return no("暂无新版本");
                return ok("", m("edition_num", st.version.edition_num, "edition", abs(srv.url(), st.version.edition)));
            case "1057":
                if (m.token.isEmpty()) m.token = "m" + m.id + ":" + hex(16);
                return ok("", m("token", m.token, "nickname", m.nickname, "icon", abs(srv.url(), m.pic), "ry_id", "m" + m.id));
            case "1058": {
                List<Message> l = newest(filter(st.messages, x -> x.merId.equals(m.id)), x -> x.add_time, x -> x.id);
                return l.isEmpty() ? no("暂无消息") : ok("", msg(l.get(0)));
            }
            default:
                return no("未知请求");
        }
    }

    /** The WeChat prepay route: a flat object, no envelope. Nothing here completes a payment. */
    String wechat(Req r) {
        ServiceOrder o = State.find(st.serviceOrders, x -> x.id.equals(r.f("order_id")));
        if (o == null || "1".equals(o.paid)) return G.toJson(m("return_code", "FAIL", "return_msg", o == null ? "订单不存在" : "订单已支付"));
        // WeChat issues the prepay id from its unified-order call. Here it is random hex, so the
        // app gets an id that WeChat never created.
        o.prepayid = "wx" + hex(14);
        Map<String, Object> p = new TreeMap<>(m("appid", "YOUR_WECHAT_APP_ID", "partnerid", "stand-in", "prepayid", o.prepayid,
                "package", "Sign=WXPay", "noncestr", hex(16), "timestamp", "" + System.currentTimeMillis() / 1000));
        // WeChat's APP-pay sign is the MD5 of the sorted fields with the merchant API key
        // appended. This one hashes the fields alone, next to a fixed partner id and a placeholder
        // app id, so WeChat would not accept the request.
        p.put("sign", md5(p.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"))).toUpperCase());
        return G.toJson(p);
    }

    private Map<String, Object> login(Merchant u) {
        Store s = st.storeOf(u.id);
        return m("id", u.id, "store_id", s == null ? "" : s.id, "st_name", s == null ? "" : s.name, "nickname", u.nickname,
                "pic", abs(srv.url(), u.pic), "is_choose", u.is_choose);
    }

    private boolean code(String phone, String code) {
        Sms c = st.sms.get(phone);
        if (c == null || !c.code.equals(code) || c.expires < System.currentTimeMillis()) return false;
        st.sms.remove(phone);
        return true;
    }

    private Map<String, Object> msg(Message x) {
        return m("id", x.id, "type", x.type, "read", x.read, "content", x.content, "add_time", x.add_time);
    }

    private List<Map<String, Object>> cats(Predicate<Category> p) {
        return filter(st.categories, p).stream().map(c -> m("id", c.id, "name", c.name)).collect(Collectors.toList());
    }

    private List<Map<String, Object>> works(Predicate<Work> p, Req r) {
        return page(newest(filter(st.works, w -> "0".equals(w.is_del) && p.test(w)), w -> w.add_time, w -> w.id), r).stream()
                .map(w -> m("id", w.id, "name", w.name, "pic", w.pic.isEmpty() ? "" : abs(srv.url(), w.pic.get(0)), "price", price(w),
                        "sales", "" + sales(w), "recom", w.recom, "shelve", w.shelve, "is_del", w.is_del)).collect(Collectors.toList());
    }

    private void fill(Work w, Req r) {
        w.name = r.j("name");
        w.stock = r.j("stock").isEmpty() ? "0" : r.j("stock");
        w.cate_id = r.j("cate_id");
        w.pic = r.indexed("pic").stream().map(Api::rel).collect(Collectors.toList());
        List<String> imgs = r.indexed("img"), infos = r.indexed("info"), norms = r.indexed("norms"), prices = r.indexed("price");
        w.img = new ArrayList<>();
        for (int i = 0; i < imgs.size(); i++) {
            Img x = new Img();
            x.img = rel(imgs.get(i)); x.info = i < infos.size() ? infos.get(i) : "";
            w.img.add(x);
        }
        w.norms = new ArrayList<>();
        for (int i = 0; i < norms.size(); i++) {
            Norm n = new Norm();
            n.norms = norms.get(i); n.price = i < prices.size() ? fmt(money(prices.get(i))) : "0.00";
            w.norms.add(n);
        }
        w.price = fmt(money(!r.f("price[]").isEmpty() ? r.f("price[]") : prices.isEmpty() ? "" : prices.get(0)));
    }

    private String price(Work w) {
        return w.norms.isEmpty() ? w.price : w.norms.stream().map(n -> money(n.price)).filter(p -> p != null)
                .min(Comparator.naturalOrder()).map(Api::fmt).orElse(w.price);
    }

    private int sales(Work w) {
        int n = 0;
        for (Order o : st.orders)
            if (o.state.matches("[2-5]")) for (Good g : o.goods) if (w.id.equals(g.gooId)) n += num(g.num);
        return n;
    }

    private Map<String, Object> orderRow(Order o) {
        Store s = st.store(o.stoId);
        return m("id", o.id, "or_code", o.or_code, "state", o.state, "is_com", o.is_com,
                "total", "" + o.goods.stream().mapToInt(g -> num(g.num)).sum(), "price", o.price, "attn", o.attn,
                "phone", o.phone, "address", o.address, "store_name", s == null ? "" : s.name, "remark", o.remark,
                "good_list", o.goods.stream().map(g -> m("g_name", g.g_name, "g_pic", abs(srv.url(), g.g_pic), "g_price", g.g_price,
                        "num", g.num, "g_model", g.g_model)).collect(Collectors.toList()));
    }

    private static boolean isDone(Order o) { return "4".equals(o.state) || "5".equals(o.state); }

    /** Income of orders the buyer received (states 4 and 5) minus withdrawals. */
    private BigDecimal balance(Store s) {
        BigDecimal b = BigDecimal.ZERO;
        for (Order o : st.orders) if (o.stoId.equals(s.id) && isDone(o) && money(o.price) != null) b = b.add(money(o.price));
        for (Withdrawal w : st.withdrawals) if (w.stoId.equals(s.id)) b = b.subtract(money(w.price));
        return b;
    }

    private int withdrawnThisMonth(Store s) {
        String month = State.day(0).substring(0, 7);
        return filter(st.withdrawals, w -> w.stoId.equals(s.id) && w.add_time.startsWith(month)).size();
    }

    /** 1 while more than 7 days of paid service remain, 2 within 7 days, 0 when ended or never paid. */
    private static int isOver(Store s) {
        if (!"1".equals(s.money) || s.ser_end.isEmpty()) return 0;
        String end = s.ser_end.substring(0, Math.min(10, s.ser_end.length()));
        return end.compareTo(State.day(0)) < 0 ? 0 : end.compareTo(State.day(7)) <= 0 ? 2 : 1;
    }

    /** Seven points ending today: days (type "1") or weeks starting on the point's date (type "2"). */
    private Map<String, Object> series(Store s, String code, String type) {
        boolean weeks = "2".equals(type);
        List<Map<String, Object>> info = new ArrayList<>();
        int sum = 0;
        for (int i = 0; i < 7; i++) {
            int end = weeks ? -(6 - i) * 7 : -(6 - i);
            String from = State.day(weeks ? end - 6 : end);
            int n = count(s, code, from, State.day(end));
            info.add(m("time", from, "num", n));
            sum += n;
        }
        return m("begin_time", info.get(0).get("time"), "info_num", sum, "info", info);
    }

    /** Visits (1024), orders placed (1025) or orders paid (1026) of the store between two dates. */
    private int count(Store s, String code, String from, String to) {
        if (s == null) return 0;
        Predicate<String> in = t -> t.length() >= 10 && t.substring(0, 10).compareTo(from) >= 0 && t.substring(0, 10).compareTo(to) <= 0;
        int n = 0;
        if ("1024".equals(code)) {
            for (Visit v : st.visits) if (v.stoId.equals(s.id) && in.test(v.date)) n += v.num;
        } else {
            for (Order o : st.orders) if (o.stoId.equals(s.id) && in.test("1025".equals(code) ? o.add_time : o.pay_time)) n++;
        }
        return n;
    }

    static <T> List<T> filter(List<T> l, Predicate<T> p) { return l.stream().filter(p).collect(Collectors.toList()); }

    /** Newest first: later time, then the larger numeric id. */
    static <T> List<T> newest(List<T> l, Function<T, String> time, Function<T, String> id) {
        List<T> c = new ArrayList<>(l);
        c.sort(Comparator.comparing(time).thenComparing(x -> id.apply(x).length()).thenComparing(id).reversed());
        return c;
    }

    static <T> List<T> page(List<T> l, Req r) {
        int p = num(r.j("page"));
        return l.subList(Math.min(l.size(), p * 10), Math.min(l.size(), p * 10 + 10));
    }

    static String list(List<?> rows, Req r) {
        return ok(!rows.isEmpty() ? "加载成功" : num(r.j("page")) > 0 ? "没有更多数据了" : "暂无数据", rows);
    }

    static String ok(String msg, Object data) { return reply("1", msg, data); }
    static String no(String msg) { return reply("0", msg, ""); }

    static String reply(String code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("resCode", code);
        o.addProperty("resMsg", msg);
        o.add("resData", data instanceof String ? new JsonPrimitive((String) data) : G.toJsonTree(data));
        return G.toJson(o);
    }

    /** An ordered map from key/value pairs; null values become "". */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> o = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return o;
    }

    static String abs(String base, String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? (path == null ? "" : path) : base + path;
    }

    static String rel(String url) { return url == null ? "" : url.replaceFirst("^https?://[^/]+", ""); }

    static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static BigDecimal money(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String fmt(BigDecimal b) { return (b == null ? BigDecimal.ZERO : b).setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8); }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
