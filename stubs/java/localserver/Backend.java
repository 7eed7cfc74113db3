/*
 * Stands in for the app's backend server (the state and business rules behind its ApiService
 * calls), for local runs and tests. Kept in memory; LocalServer serves it over HTTP.
 */
package localserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Keeps all server state in plain in-memory collections and fields, and turns each app action into
 * a method that checks the current state, throws Fail with a user-facing message when a rule is
 * broken, and otherwise changes the shared objects in place. Orders carry a numeric status that
 * these methods move along: changeStockOut packs 7 to 8, delivery sends 8 to 10, advance walks the
 * courier job through 11, 9 and 4, ship sets 9, complete sets 4, and deliveryCancel returns the
 * order to 7. Orders, order lines, goods and wallet records take their ids from the single counter
 * nextId. The constructor seeds one user, three stations, categories, units, goods, orders in
 * several statuses and wallet records. It does most of this through the same methods the API uses,
 * so the same checks apply, and it also sets some statuses and stock counts directly.
 */
class Backend {

    static final String PASS_STRING = "YOUR_PASS_STRING";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final long SEAFOOD = 1192371640919576576L;
    static final long FRUIT = 1192371656295895040L;

    /** A business error: answered as code 500 with this message. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String msg) {
            super(msg);
        }
    }

    static class User {
        String token, telephoneNumber, workerName;
        long warehouseId;
        int wxAuth;
        transient String password, wxCode;
    }

    static class Line {
        String id, name, goodsName, specificationName;
        int num, stockOut;
    }

    static class Delivery {
        int statusCode;
        String supplierName, supplierAddress, supplierPhone, statusMsg, cancelTime, orderId, distance;
        String createTime, acceptTime, fetchTime, finishTime;
        String transporterName, transporterPhone, transporterLat, transporterLng;
        String supplierLat, supplierLng, delivery_lat, delivery_lon;
    }

    static class Order {
        long id;
        List<Line> orderDetails = new ArrayList<>();
        int orderStatus = 7;
        String orderTypeDesc, sortNumber, deliveryTime, communityName, userName, cargoWeight = "";
        String stationAddress, stationAddressId, deliveryTypeDesc, orderRemark;
        int deliveryType;
        transient long warehouseId;
        transient double lat, lng;
        transient Delivery delivery;
    }

    static class Station {
        String id, stationAddress;
        transient double lat, lng;
    }

    static class Category {
        long id;
        String categoryName;
    }

    static class Unit {
        long id;
        String specificationName;
    }

    static class Quote {
        String createBy, createDate;
        BigDecimal showPrice;
    }

    static class Goods {
        long id, categoryId;
        String categoryName, goodsName, specificationName, goodsImgUrl = "", goodsHeadImgUrl = "";
        String createBy, createDate, updateBy, updateDate;
        BigDecimal purchasePrice, showPrice;
        int specificationNum = 1, goodsStockNum, reviewStatus;
        List<Quote> historicalQuoteList = new ArrayList<>();
        transient long specificationId, warehouseId;
        transient String owner;
    }

    static class StockIn {
        long goodsId;
        int qty;
        String certificate, createBy, createDate;
    }

    static class Record {
        long id;
        int type;
        String amount, createDate, orderId, serviceCharge, remark;
        transient String owner;
    }

    static class Version {
        int versionCode = 189;
        String versionName = "1.8.9";
        String downloadUrl = "https://download.server.example/seafood-1.8.9.apk";
    }

    final Map<String, User> users = new HashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final List<Order> orders = new ArrayList<>();
    final List<Station> stations = new ArrayList<>();
    final List<Category> categories = new ArrayList<>();
    final List<Unit> units = new ArrayList<>();
    final List<Goods> goods = new ArrayList<>();
    final List<StockIn> stockIns = new ArrayList<>();
    final List<Record> records = new ArrayList<>();
    Version version = new Version();
    private long nextId = 1000;

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String md5(String s) {
        return md5hex(s.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    static String md5hex(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String coord(double v) {
        return BigDecimal.valueOf(v).setScale(6, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** Distance in whole metres between two points (haversine). */
    static String metres(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180, a = Math.pow(Math.sin((lat2 - lat1) * r / 2), 2)
                + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.pow(Math.sin((lng2 - lng1) * r / 2), 2);
        return String.valueOf(Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))));
    }

    // ---------------------------------------------------------------- users

    User login(String phone, String password) {
        User u = users.get(phone);
        if (u == null || !u.password.equals(password)) {
            throw new Fail("账号或密码错误");
        }
        u.token = UUID.randomUUID().toString();
        tokens.put(u.token, u);
        return u;
    }

    void bindWx(User u, String code) {
        if (code == null || code.isEmpty()) {
            throw new Fail("微信授权失败");
        }
        u.wxCode = code;
        u.wxAuth = 1;
    }

    // ---------------------------------------------------------------- orders

    /** The first element matching, else a business error. */
    static <T> T find(List<T> list, Predicate<T> p, String error) {
        for (T t : list) {
            if (p.test(t)) {
                return t;
            }
        }
        throw new Fail(error);
    }

    Order order(User u, long id) {
        return find(orders, o -> o.id == id && (u == null || o.warehouseId == u.warehouseId), "订单不存在");
    }

    /** Tabs: "0" waiting to pack, "1" packed / with the courier, "2" shipped or completed. */
    static boolean inTab(String tab, int status) {
        switch (tab) {
            case "0":
                return status == 7;
            case "1":
                return status == 8 || status == 10 || status == 11;
            case "2":
                return status == 9 || status == 4;
            default:
                return tab.equals(String.valueOf(status));
        }
    }

    Map<String, Object> orderList(User u, String tab, String start, String end, long pageNo, long pageSize) {
        List<Order> all = new ArrayList<>();
        for (Order o : orders) {
            if (o.warehouseId == u.warehouseId && inTab(tab, o.orderStatus)
                    && (start == null || o.deliveryTime.compareTo(start) >= 0)
                    && (end == null || o.deliveryTime.compareTo(end) <= 0)) {
                all.add(o);
            }
        }
        all.sort(Comparator.comparing((Order o) -> o.deliveryTime)
                .thenComparingInt(o -> Integer.parseInt(o.sortNumber)));
        return page(all, pageNo, pageSize);
    }

    static <T> Map<String, Object> page(List<T> all, long pageNo, long pageSize) {
        long from = Math.max(0, (pageNo - 1) * pageSize);
        long to = Math.min(all.size(), from + pageSize);
        Map<String, Object> m = new HashMap<>();
        m.put("list", from < to ? all.subList((int) from, (int) to) : new ArrayList<T>());
        m.put("hasNextPage", pageNo * pageSize < all.size());
        m.put("pageNum", pageNo);
        m.put("pageSize", pageSize);
        m.put("total", all.size());
        return m;
    }

    void changeStockOut(User u, long orderId, List<String> lineIds, int stockOut) {
        Order o = order(u, orderId);
        if (o.orderStatus != 7) {
            throw new Fail("订单状态已变更，请刷新");
        }
        int matched = 0;
        for (Line l : o.orderDetails) {
            if (lineIds.contains(l.id)) {
                l.stockOut = stockOut;
                matched++;
            }
        }
        if (stockOut == 0 && matched == o.orderDetails.size()) {
            o.orderStatus = 8;
        }
    }

    void updateOrder(User u, long id, String cargoWeight, String stationAddressId) {
        Order o = order(u, id);
        if (o.orderStatus != 7 && o.orderStatus != 8) {
            throw new Fail("订单已发货，不能修改");
        }
        if (cargoWeight != null) {
            o.cargoWeight = cargoWeight;
        }
        if (stationAddressId != null) {
            Station s = station(stationAddressId);
            o.stationAddressId = s.id;
            o.stationAddress = s.stationAddress;
        }
    }

    Station station(String id) {
        return find(stations, s -> s.id.equals(id), "发货地址不存在");
    }

    /** One-click courier: a new job waiting for a rider; the order waits for the rider (10). */
    void delivery(User u, long orderId) {
        Order o = order(u, orderId);
        if (o.orderStatus != 8) {
            throw new Fail("订单当前状态不能发单");
        }
        if (o.stationAddressId == null) {
            throw new Fail("请选择发货地址");
        }
        Station s = station(o.stationAddressId);
        Delivery d = new Delivery();
        d.statusCode = 1;
        d.createTime = now();
        d.orderId = String.valueOf(o.id);
        d.supplierName = "海鲜仓库";
        d.supplierAddress = s.stationAddress;
        d.supplierPhone = "010-88886666";
        d.supplierLat = coord(s.lat);
        d.supplierLng = coord(s.lng);
        d.delivery_lat = coord(o.lat);
        d.delivery_lon = coord(o.lng);
        d.distance = metres(s.lat, s.lng, o.lat, o.lng);
        o.delivery = d;
        o.orderStatus = 10;
    }

    /** The courier job of the order; a cancelled one is gone (null hides the timeline). */
    Delivery deliveryDetail(User u, long orderId) {
        Delivery d = order(u, orderId).delivery;
        return d == null || d.cancelTime != null ? null : d;
    }

    /** Cancels the courier job; the order goes back to packing (7), the tab the app switches to. */
    void deliveryCancel(User u, long orderId, String reason) {
        Order o = order(u, orderId);
        if ((o.orderStatus != 10 && o.orderStatus != 11) || o.deliveryType != 0) {
            throw new Fail("当前订单不能取消配送");
        }
        if (reason == null || reason.isEmpty()) {
            throw new Fail("请输入取消原因");
        }
        o.delivery.cancelTime = now();
        o.delivery.statusMsg = reason;
        o.orderStatus = 7;
    }

    void ship(User u, long orderId) {
        Order o = order(u, orderId);
        if (o.orderStatus != 8 && o.orderStatus != 10 && o.orderStatus != 11) {
            throw new Fail("订单当前状态不能发货");
        }
        while (o.orderStatus != 8 && o.delivery.statusCode < 3) {
            advance(o, o.delivery.statusCode + 1);
        }
        o.orderStatus = 9;
    }

    /** Courier progress: 2 accepted (order 11), 3 picked up (order 9), 4 delivered (order 4). */
    void advance(Order o, int to) {
        Delivery d = o.delivery;
        if (d == null || d.cancelTime != null || d.statusCode != to - 1 || (to < 4 && o.orderStatus != 8 + to)) {
            throw new Fail("配送状态不符");
        }
        double sLat = Double.parseDouble(d.supplierLat), sLng = Double.parseDouble(d.supplierLng);
        d.statusCode = to;
        if (to == 2) {
            d.acceptTime = now();
            d.transporterName = "王师傅";
            d.transporterPhone = "13900000001";
            d.transporterLat = coord(sLat + 0.004);
            d.transporterLng = coord(sLng + 0.005);
            d.distance = metres(sLat + 0.004, sLng + 0.005, sLat, sLng);
            o.orderStatus = 11;
        } else if (to == 3) {
            d.fetchTime = now();
            d.transporterLat = d.supplierLat;
            d.transporterLng = d.supplierLng;
            d.distance = metres(sLat, sLng, o.lat, o.lng);
            o.orderStatus = 9;
        } else {
            d.finishTime = now();
            d.transporterLat = d.delivery_lat;
            d.transporterLng = d.delivery_lon;
            d.distance = "0";
            o.orderStatus = 4;
        }
    }

    void complete(Order o) {
        if (o.orderStatus != 9) {
            throw new Fail("订单未发货");
        }
        if (o.delivery != null && o.delivery.cancelTime == null && o.delivery.statusCode == 3) {
            advance(o, 4);
        }
        o.orderStatus = 4;
    }

    /** A new order as an outside party places it (status 7, station and sort number pre-filled). */
    Order createOrder(long warehouseId, String userName, String communityName, String deliveryTime,
                      String remark, int deliveryType, String stationId, List<Object[]> lines) {
        Order o = new Order();
        o.id = ++nextId;
        o.warehouseId = warehouseId;
        o.userName = userName;
        o.communityName = communityName;
        o.deliveryTime = deliveryTime;
        o.orderRemark = remark;
        o.orderTypeDesc = "社区团购";
        o.deliveryType = deliveryType;
        o.deliveryTypeDesc = deliveryType == 1 ? "叮咚" : "达达";
        Station s = station(stationId);
        o.stationAddressId = s.id;
        o.stationAddress = s.stationAddress;
        o.lat = s.lat + 0.012;
        o.lng = s.lng + 0.018;
        int n = 1;
        for (Order other : orders) {
            if (other.deliveryTime.substring(0, 10).equals(deliveryTime.substring(0, 10))) {
                n++;
            }
        }
        o.sortNumber = String.valueOf(n);
        for (Object[] l : lines) {
            Line line = new Line();
            line.id = String.valueOf(++nextId);
            line.name = line.goodsName = (String) l[0];
            line.specificationName = (String) l[1];
            line.num = (Integer) l[2];
            o.orderDetails.add(line);
        }
        orders.add(o);
        return o;
    }

    // ---------------------------------------------------------------- goods

    Goods goods(long id) {
        return find(goods, g -> g.id == id, "商品不存在");
    }

    List<Goods> goodsList(User u, Long categoryId) {
        List<Goods> list = new ArrayList<>();
        for (Goods g : goods) {
            if (g.warehouseId == u.warehouseId && (categoryId == null || g.categoryId == categoryId)) {
                list.add(g);
            }
        }
        list.sort(Comparator.comparingLong(g -> g.categoryId));
        return list;
    }

    List<Goods> myGoods(User u) {
        List<Goods> list = new ArrayList<>();
        for (Goods g : goods) {
            if (u.telephoneNumber.equals(g.owner)) {
                list.add(g);
            }
        }
        return list;
    }

    static BigDecimal price(String s) {
        try {
            BigDecimal v = new BigDecimal(s.trim());
            if (v.signum() > 0) {
                return v.setScale(2, RoundingMode.HALF_UP);
            }
        } catch (RuntimeException ignored) {
        }
        throw new Fail("请输入正确的价格");
    }

    /** Adds (g == null) or updates goods; either way it waits for review and a price change is quoted. */
    Goods saveGoods(User u, Goods g, long categoryId, String name, Long unitId, int specNum, String priceText, String imgs) {
        BigDecimal p = price(priceText);
        Category c = find(categories, k -> k.id == categoryId, "分类不存在");
        if (g == null && unitId == null) {
            throw new Fail("请选择单位");
        }
        Unit unit = unitId == null ? null : find(units, n -> n.id == unitId, "单位不存在");
        if (g == null) {
            g = new Goods();
            g.id = ++nextId;
            g.warehouseId = u.warehouseId;
            g.owner = u.telephoneNumber;
            g.createBy = u.workerName;
            g.createDate = now();
            goods.add(g);
        } else {
            g.updateBy = u.workerName;
            g.updateDate = now();
        }
        if (unit != null) {
            g.specificationId = unit.id;
            g.specificationName = unit.specificationName;
        }
        g.categoryId = c.id;
        g.categoryName = c.categoryName;
        g.goodsName = name;
        g.specificationNum = specNum;
        g.goodsImgUrl = imgs == null ? "" : imgs;
        g.reviewStatus = 0;
        if (g.purchasePrice == null || p.compareTo(g.purchasePrice) != 0) {
            Quote q = new Quote();
            q.createBy = u.workerName;
            q.showPrice = p;
            q.createDate = now();
            g.historicalQuoteList.add(0, q);
        }
        g.purchasePrice = p;
        g.showPrice = p;
        return g;
    }

    void stockIn(User u, long goodsId, int qty, String certificate) {
        Goods g = goods(goodsId);
        if (qty <= 0) {
            throw new Fail("请输入正确的入库数量");
        }
        g.goodsStockNum += qty;
        StockIn s = new StockIn();
        s.goodsId = goodsId;
        s.qty = qty;
        s.certificate = certificate;
        s.createBy = u.workerName;
        s.createDate = now();
        stockIns.add(s);
    }

    // ---------------------------------------------------------------- wallet

    BigDecimal sum(User u, int type) {
        BigDecimal s = BigDecimal.ZERO;
        for (Record r : records) {
            if (r.type == type && u.telephoneNumber.equals(r.owner)) {
                s = s.add(new BigDecimal(r.amount));
            }
        }
        return s;
    }

    Map<String, String> walletMain(User u) {
        Map<String, String> m = new HashMap<>();
        BigDecimal[] t = new BigDecimal[6];
        for (int i = 2; i <= 5; i++) {
            t[i] = sum(u, i);
            m.put("type" + i, money(t[i]));
        }
        m.put("type1", money(t[4].add(t[5]).subtract(t[2]).subtract(t[3])));
        return m;
    }

    List<Record> walletList(User u, int type) {
        List<Record> list = new ArrayList<>();
        for (Record r : records) {
            if (u.telephoneNumber.equals(r.owner) && (type <= 0 || r.type == type)) {
                list.add(0, r);
            }
        }
        return list;
    }

    Record addRecord(String owner, int type, String amount, String orderId, String remark, String createDate) {
        Record r = new Record();
        r.id = ++nextId;
        r.owner = owner;
        r.type = type;
        r.amount = money(new BigDecimal(amount));
        r.orderId = orderId;
        r.remark = remark;
        r.createDate = createDate;
        if (type == 2 || type == 3) {
            r.serviceCharge = "0.00";
        }
        records.add(r);
        return r;
    }

    void cashOut(User u, String amount) {
        if (u.wxAuth != 1) {
            throw new Fail("请先绑定微信");
        }
        BigDecimal a;
        try {
            a = new BigDecimal(amount.trim());
        } catch (RuntimeException e) {
            throw new Fail("请输入正确的提现金额");
        }
        if (a.signum() <= 0 || a.scale() > 2) {
            throw new Fail("请输入正确的提现金额");
        }
        if (a.compareTo(new BigDecimal(walletMain(u).get("type1"))) > 0) {
            throw new Fail("提现金额不能大于可提现金额");
        }
        addRecord(u.telephoneNumber, 2, amount.trim(), null, null, now());
    }

    Record approveWithdraw(long id) {
        Record r = find(records, k -> k.id == id && k.type == 2, "提现申请不存在");
        r.type = 3;
        return r;
    }

    // ---------------------------------------------------------------- seed

    Backend() {
        User u = new User();
        u.telephoneNumber = "13800000000";
        u.password = md5("123456" + PASS_STRING);
        u.workerName = "张三";
        u.warehouseId = 1;
        users.put(u.telephoneNumber, u);

        String[][] st = {{"1", "北京市朝阳区望京街10号 望京站", "39.9960", "116.4700"},
                {"2", "北京市海淀区中关村大街1号 中关村站", "39.9834", "116.3160"},
                {"3", "北京市丰台区新发地 新发地站", "39.8187", "116.3850"}};
        for (String[] a : st) {
            Station s = new Station();
            s.id = a[0];
            s.stationAddress = a[1];
            s.lat = Double.parseDouble(a[2]);
            s.lng = Double.parseDouble(a[3]);
            stations.add(s);
        }
        Category c1 = new Category();
        c1.id = SEAFOOD;
        c1.categoryName = "海鲜";
        Category c2 = new Category();
        c2.id = FRUIT;
        c2.categoryName = "水果";
        categories.add(c1);
        categories.add(c2);
        String[] un = {"斤", "公斤", "箱", "个", "份"};
        for (int i = 0; i < un.length; i++) {
            Unit n = new Unit();
            n.id = 101 + i;
            n.specificationName = un[i];
            units.add(n);
        }
        Object[][] gs = {{SEAFOOD, "基围虾", 101L, "45.00", 20}, {SEAFOOD, "大闸蟹", 104L, "28.00", 50},
                {FRUIT, "红富士苹果", 102L, "12.50", 100}, {FRUIT, "香蕉", 101L, "3.80", 0}};
        for (Object[] a : gs) {
            Goods g = saveGoods(u, null, (Long) a[0], (String) a[1], (Long) a[2], 1, (String) a[3], "");
            g.goodsStockNum = (Integer) a[4];
            g.reviewStatus = (Integer) a[4] > 0 ? 1 : 0;
        }

        String today = LocalDate.now().toString();
        String yesterday = LocalDate.now().minusDays(1).toString();
        String tomorrow = LocalDate.now().plusDays(1).toString();
        Order o1 = seedOrder(today + " 09:00:00", "李女士", "阳光花园", "1", "放门口",
                new Object[]{"基围虾", "斤", 2}, new Object[]{"红富士苹果", "公斤", 3});
        seedOrder(today + " 09:30:00", "王先生", "望京新城", "1", "", new Object[]{"大闸蟹", "个", 6},
                new Object[]{"香蕉", "斤", 2}).orderDetails.get(1).stockOut = 1;
        seedOrder(today + " 10:00:00", "", "花家地小区", "2", "", new Object[]{"基围虾", "斤", 1}).orderStatus = 8;
        o1.cargoWeight = "5.2";
        Order o4 = seedOrder(today + " 10:30:00", "赵女士", "中关村小区", "2", "", new Object[]{"大闸蟹", "个", 4});
        o4.orderStatus = 8;
        delivery(u, o4.id);
        Order o5 = seedOrder(today + " 11:00:00", "钱先生", "双井小区", "1", "", new Object[]{"红富士苹果", "公斤", 2});
        o5.orderStatus = 8;
        delivery(u, o5.id);
        advance(o5, 2);
        Order o6 = seedOrder(today + " 11:30:00", "孙女士", "大望路小区", "1", "", new Object[]{"基围虾", "斤", 3});
        o6.orderStatus = 8;
        delivery(u, o6.id);
        ship(u, o6.id);
        Order o7 = seedOrder(today + " 08:00:00", "周先生", "望京西园", "1", "", new Object[]{"香蕉", "斤", 5});
        o7.orderStatus = 8;
        delivery(u, o7.id);
        ship(u, o7.id);
        complete(o7);
        seedOrder(tomorrow + " 09:00:00", "吴女士", "新发地小区", "3", "", new Object[]{"大闸蟹", "个", 10});
        seedOrder(yesterday + " 15:00:00", "郑先生", "阳光花园", "1", "", new Object[]{"香蕉", "斤", 3}).orderStatus = 4;

        addRecord(u.telephoneNumber, 5, "3000.00", null, "上月工资", yesterday + " 10:00:00");
        addRecord(u.telephoneNumber, 4, "200.00", String.valueOf(o7.id), "准时送达奖励", yesterday + " 11:00:00");
        addRecord(u.telephoneNumber, 3, "500.00", null, null, yesterday + " 12:00:00");
        addRecord(u.telephoneNumber, 2, "100.00", null, null, today + " 08:30:00");
    }

    private Order seedOrder(String time, String name, String community, String station, String remark, Object[]... lines) {
        List<Object[]> l = new ArrayList<>();
        for (Object[] a : lines) {
            l.add(a);
        }
        return createOrder(1, name, community, time, remark, 0, station, l);
    }
}
