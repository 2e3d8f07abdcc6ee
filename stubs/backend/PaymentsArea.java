package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The back-end stand-in's payments, wallet and coupon calls (part of BackendServer; state in
 * memory, seeded from seed.json). All need the user's access token.
 * <ul>
 * <li>{@code GET /payment-order?query=QueryRequest}: the user's payment orders (SinglePaymentListItem),
 * newest first, one page of query.pageSize (pages from 1) as PaymentsListResponseData {data,
 * pageIndex, totalPages}. query.filter's conditions (field eq / neq / gte value, joined with "and")
 * apply to invoiceType (its number: Service 0, Subscription 10, Refund 20, Recharge 30,
 * RegistrationFee 40), createDate and paymentMethodType.</li>
 * <li>{@code GET /payment-order/{id}}: PaymentDetailsResponseData of one of the user's orders.</li>
 * <li>{@code GET /wallet/remaining-credit}: RemainingCreditData {remainingCredit}.</li>
 * <li>{@code GET /payment-method?onlyActive=}: the user's stored payment methods.</li>
 * <li>{@code POST /payment-order/charge-wallet} {paymentOrderId}: pays an unpaid order from the
 * wallet when the credit covers it (the order becomes Paid by wallet, and the user's hasUnpaidInvoices
 * follows the orders still open), else 400 with 1950.</li>
 * <li>{@code POST /payment-order/charge-order} {paymentOrderId}, {@code POST /wallet/v2/recharge}
 * {userId, amount, useDisposablePaymentMethod} (a new unpaid recharge order, by BLIK when
 * useDisposablePaymentMethod, else by card) and {@code POST /payment-method/add-method} (a card
 * setup intent):
 * answer a payment intent for the payment service, which is not reachable here, so the orders stay
 * unpaid; {@code POST /wallet/abandon-recharge} {paymentIntentClientSecret} drops an unpaid recharge.</li>
 * <li>{@code GET /coupon/issuers}: the coupon issuers (IssuerResponse); {@code POST /coupon/v2}
 * CouponRequest {couponCode, issuerId, ...}: validates a code against the seed's coupons (ValidateCouponCodeResponseData;
 * 400 with the coupon service's 17000 for an unknown code or answers (prefixCodeIds) other than the
 * coupon's, 17003 for one already redeemed by the user); a redeemed coupon keeps the request's photoUrl; {@code GET
 * /coupon/recommend}: RecommendedCouponResponseData of the seed while the user can still use it (404 once
 * redeemed); {@code GET /coupon/recommendation-issuers}: the recommendation issuers (none once it is redeemed).</li>
 * </ul>
 */
final class PaymentsArea {
    private final JsonObject seed;
    private final JsonArray orders;
    private final Map<Long, Double> credit = new java.util.HashMap<>();
    private final Map<Long, List<String>> redeemed = new java.util.HashMap<>();
    private final Map<String, Long> recharges = new java.util.HashMap<>();

    PaymentsArea(JsonObject seed) {
        this.seed = seed;
        this.orders = seed.getAsJsonArray("paymentOrders");
        for (JsonElement element : seed.getAsJsonArray("wallets")) {
            JsonObject wallet = element.getAsJsonObject();
            credit.put(wallet.get("userId").getAsLong(), wallet.get("remainingCredit").getAsDouble());
        }
    }

    /** The answer to a payments call, or null when the call is not one of them. */
    JsonElement route(JsonObject user, String method, String[] segments, Map<String, String> query, String body) throws BackendServer.Refusal {
        long userId = user.get("id").getAsLong();
        String path = String.join("/", segments);
        if (method.equals("GET") && path.equals("payment-order")) {
            return page(userId, JsonParser.parseString(query.getOrDefault("query", "{}")).getAsJsonObject());
        }
        if (method.equals("GET") && segments.length == 2 && segments[0].equals("payment-order")) {
            return details(order(userId, Long.parseLong(segments[1])));
        }
        if (method.equals("GET") && path.equals("wallet/remaining-credit")) {
            JsonObject answer = new JsonObject();
            answer.addProperty("remainingCredit", credit.getOrDefault(userId, 0.0));
            return answer;
        }
        if (method.equals("GET") && path.equals("payment-method")) {
            JsonArray methods = new JsonArray();
            for (JsonElement element : seed.getAsJsonArray("paymentMethods")) {
                if (element.getAsJsonObject().get("userId").getAsLong() == userId) {
                    JsonObject item = element.getAsJsonObject().deepCopy();
                    item.remove("userId");
                    methods.add(item);
                }
            }
            return methods;
        }
        if (method.equals("POST") && path.equals("payment-order/charge-wallet")) {
            JsonObject order = order(userId, object(body).get("paymentOrderId").getAsLong());
            if (!isUnpaid(order)) {
                throw new BackendServer.Refusal(400, 1102, "The order is not unpaid");
            }
            if (!payFromWallet(userId, order)) {
                throw new BackendServer.Refusal(400, 1950, "Not enough credit in the wallet");
            }
            user.addProperty("hasUnpaidInvoices", hasUnpaidOrders(userId));
            return new JsonObject();
        }
        if (method.equals("POST") && path.equals("payment-order/charge-order")) {
            order(userId, object(body).get("paymentOrderId").getAsLong());
            return intent();
        }
        if (method.equals("POST") && path.equals("wallet/v2/recharge")) {
            JsonObject request = object(body);
            int amount = request.get("amount").getAsInt();
            if (amount <= 0) {
                throw new BackendServer.Refusal(400, 1103, "The amount must be positive");
            }
            JsonObject order = newOrder(userId, amount, request.get("useDisposablePaymentMethod").getAsBoolean() ? "blik" : "card");
            JsonObject intent = intent();
            recharges.put(intent.get("clientSecret").getAsString(), order.get("paymentOrderId").getAsLong());
            return intent;
        }
        if (method.equals("POST") && path.equals("wallet/abandon-recharge")) {
            Long orderId = recharges.remove(string(object(body), "paymentIntentClientSecret"));
            if (orderId != null) {
                orders.remove(order(userId, orderId));
            }
            return new JsonObject();
        }
        if (method.equals("POST") && path.equals("payment-method/add-method")) {
            JsonObject answer = new JsonObject();
            answer.addProperty("clientSecret", "seti_" + UUID.randomUUID() + "_secret");
            JsonArray types = new JsonArray();
            types.add("card");
            answer.add("paymentMethodTypes", types);
            return answer;
        }
        if (method.equals("GET") && path.equals("coupon/issuers")) {
            return seed.get("couponIssuers");
        }
        if (method.equals("GET") && path.equals("coupon/recommend")) {
            if (!recommendable(userId)) {
                throw new BackendServer.Refusal(404, 31, "No coupon to recommend");
            }
            return seed.get("recommendedCoupon");
        }
        if (method.equals("GET") && path.equals("coupon/recommendation-issuers")) {
            return recommendable(userId) ? seed.get("recommendationIssuers") : new JsonArray();
        }
        if (method.equals("POST") && path.equals("coupon/v2")) {
            return validateCoupon(userId, object(body));
        }
        return null;
    }

    private static JsonObject object(String body) throws BackendServer.Refusal {
        try {
            return JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new BackendServer.Refusal(400, 1, "A JSON object body is required");
        }
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** Whether the user can still use the seed's recommended coupon: not once it is redeemed. */
    private boolean recommendable(long userId) {
        String code = seed.getAsJsonObject("recommendedCoupon").get("couponCode").getAsString();
        return !redeemed.getOrDefault(userId, List.of()).contains(code.toUpperCase(java.util.Locale.ROOT));
    }

    /** Whether one of the user's orders is still open (unpaid or failed). */
    boolean hasUnpaidOrders(long userId) {
        for (JsonElement element : orders) {
            if (element.getAsJsonObject().get("userId").getAsLong() == userId && isUnpaid(element.getAsJsonObject())) {
                return true;
            }
        }
        return false;
    }

    /** Pays the order from the user's credit when the credit covers it (the order becomes Paid by wallet). */
    boolean payFromWallet(long userId, JsonObject order) {
        double amount = order.get("amount").getAsDouble();
        double available = credit.getOrDefault(userId, 0.0);
        if (available < amount) {
            return false;
        }
        credit.put(userId, available - amount);
        order.addProperty("paymentOrderStatus", "Paid");
        order.addProperty("paymentMethodType", "wallet");
        return true;
    }

    private static boolean isUnpaid(JsonObject order) {
        String status = string(order, "paymentOrderStatus");
        return "Unpaid".equals(status) || "Failed".equals(status);
    }

    private JsonObject order(long userId, long orderId) throws BackendServer.Refusal {
        for (JsonElement element : orders) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("paymentOrderId").getAsLong() == orderId && order.get("userId").getAsLong() == userId) {
                return order;
            }
        }
        throw new BackendServer.Refusal(404, 61, "Payment order " + orderId + " not found");
    }

    private JsonObject newOrder(long userId, int amount, String paymentMethodType) {
        long id = 1;
        for (JsonElement element : orders) {
            id = Math.max(id, element.getAsJsonObject().get("paymentOrderId").getAsLong() + 1);
        }
        JsonObject order = new JsonObject();
        order.addProperty("paymentOrderId", id);
        order.addProperty("userId", userId);
        order.addProperty("shopOrderId", "RCH-" + id);
        order.addProperty("amount", (double) amount);
        order.addProperty("createDate", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.US).format(new java.util.Date()));
        order.addProperty("paymentOrderStatus", "Unpaid");
        order.addProperty("invoiceType", "Recharge");
        order.addProperty("paymentMethodType", paymentMethodType);
        order.addProperty("sign", "+");
        order.addProperty("hasDetails", true);
        order.add("walletTransactionId", JsonNull.INSTANCE);
        order.addProperty("transactionType", "WalletRecharge");
        orders.add(order);
        return order;
    }

    private static JsonObject intent() {
        JsonObject answer = new JsonObject();
        answer.addProperty("clientSecret", "pi_" + UUID.randomUUID() + "_secret");
        answer.addProperty("ephemeralKey", "ek_" + UUID.randomUUID());
        answer.addProperty("customerId", "cus_stand_in");
        answer.addProperty("expirationDate", "");
        return answer;
    }

    private static int invoiceNumber(String invoiceType) {
        switch (String.valueOf(invoiceType)) {
            case "Subscription": return 10;
            case "Refund": return 20;
            case "Recharge": return 30;
            case "RegistrationFee": return 40;
            default: return 0;
        }
    }

    /** Whether the order meets one condition of the query's filter. */
    private static boolean meets(JsonObject order, JsonObject condition) {
        String field = string(condition, "field");
        String operator = string(condition, "operator");
        String value = string(condition, "value");
        if (field == null || operator == null) {
            return true;
        }
        String actual = field.equals("invoiceType") ? String.valueOf(invoiceNumber(string(order, "invoiceType"))) : string(order, field);
        switch (operator) {
            case "eq": return value != null && value.equals(actual);
            case "neq": return value == null || !value.equals(actual);
            // ISO dates in one format compare as text
            case "gte": return actual != null && value != null && actual.compareTo(value) >= 0;
            default: return true;
        }
    }

    private static boolean matches(JsonObject order, JsonObject filter) {
        if (filter == null) {
            return true;
        }
        if (!meets(order, filter)) {
            return false;
        }
        JsonArray nested = filter.getAsJsonArray("filters");
        if (nested != null) {
            for (JsonElement element : nested) {
                if (!matches(order, element.getAsJsonObject())) {
                    return false;
                }
            }
        }
        return true;
    }

    private JsonObject page(long userId, JsonObject query) {
        List<JsonObject> mine = new ArrayList<>();
        JsonObject filter = query.has("filter") && query.get("filter").isJsonObject() ? query.getAsJsonObject("filter") : null;
        for (JsonElement element : orders) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("userId").getAsLong() == userId && matches(order, filter)) {
                mine.add(order);
            }
        }
        mine.sort((a, b) -> b.get("createDate").getAsString().compareTo(a.get("createDate").getAsString()));
        int pageIndex = query.has("pageIndex") ? Math.max(1, query.get("pageIndex").getAsInt()) : 1;
        int pageSize = query.has("pageSize") && query.get("pageSize").getAsInt() > 0 ? query.get("pageSize").getAsInt() : 20;
        int totalPages = (mine.size() + pageSize - 1) / pageSize;
        JsonArray data = new JsonArray();
        for (int i = (pageIndex - 1) * pageSize; i < Math.min(mine.size(), pageIndex * pageSize); i++) {
            JsonObject item = mine.get(i).deepCopy();
            item.remove("invoices");
            item.remove("filePdfUrl");
            item.remove("closedDate");
            data.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        answer.addProperty("pageIndex", pageIndex);
        answer.addProperty("totalPages", totalPages);
        return answer;
    }

    private static JsonObject details(JsonObject order) {
        JsonObject details = new JsonObject();
        details.add("paymentOrderId", order.get("paymentOrderId"));
        details.add("shopOrderId", order.get("shopOrderId"));
        details.add("status", order.get("paymentOrderStatus"));
        details.add("invoiceType", order.get("invoiceType"));
        details.add("paymentMethodType", order.get("paymentMethodType"));
        details.add("sign", order.get("sign"));
        details.add("amount", order.get("amount"));
        details.add("createDate", order.get("createDate"));
        details.addProperty("closedDate", order.has("closedDate") ? order.get("closedDate").getAsString() : "");
        details.addProperty("filePdfUrl", order.has("filePdfUrl") ? order.get("filePdfUrl").getAsString() : "");
        JsonArray invoices = new JsonArray();
        JsonObject invoice = new JsonObject();
        invoice.add("type", order.get("invoiceType"));
        invoices.add(invoice);
        details.add("invoices", invoices);
        details.add("transactionType", order.get("transactionType"));
        details.addProperty("isPositive", "+".equals(string(order, "sign")));
        return details;
    }

    private JsonObject validateCoupon(long userId, JsonObject request) throws BackendServer.Refusal {
        String code = string(request, "couponCode");
        for (JsonElement element : seed.getAsJsonArray("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            if (code != null && code.equalsIgnoreCase(string(coupon, "code"))) {
                List<String> used = redeemed.computeIfAbsent(userId, id -> new ArrayList<>());
                if (used.contains(code.toUpperCase(java.util.Locale.ROOT))) {
                    throw new BackendServer.Refusal(400, 17003, "Coupon already redeemed");
                }
                // Area: coupons: a coupon of an issuer with questions holds only for the answers it lists
                if (coupon.has("prefixCodeIds") && !coupon.get("prefixCodeIds").equals(request.get("prefixCodeIds"))) {
                    throw new BackendServer.Refusal(400, 17000, "Coupon code not valid for these answers");
                }
                used.add(code.toUpperCase(java.util.Locale.ROOT));
                coupon.add("photoUrl", request.get("photoUrl"));
                return coupon.getAsJsonObject("response").deepCopy();
            }
        }
        throw new BackendServer.Refusal(400, 17000, "Coupon code not valid");
    }
}
