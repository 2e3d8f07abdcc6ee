package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * Stands in for the subscription (bike pass) calls of the service's back end, over the seed's
 * products (in-memory state; see BackendServer for the contract):
 * <ul>
 * <li>{@code GET /subscription/v2?pricelistTenantId=}: the products (Subscription list) with a price
 * list of that fleet (its tenant id), or all of them without the parameter.</li>
 * <li>{@code GET /subscription/info?subscriptionid=N}: SubscriptionInfoData {subscription} of a
 * product (404 with 1501 for an unknown id).</li>
 * <li>{@code POST /subscription/v2} ChangeSubscriptionRequest {subscriptionId}: the user's plan
 * change. A free product (its subscriptionFeeInfo price "0" or empty) becomes the user's current
 * subscription at once. A paid one is refused with 400 / 1504 (not allowed while invoices are
 * unpaid) while one of the user's payment orders is open. Else a Subscription payment order is
 * recorded for the user (it shows in {@code GET /payment-order}); with the user's
 * walletPaymentEnabled and enough credit the wallet pays it and the change is made. Otherwise it
 * must be charged through the payment service, which is not reachable here: the order stays
 * unpaid, the user has unpaid invoices, and the change is refused with 1504. A pass bought joins
 * the passes the user holds, which stay as they are (one held already is not added twice).</li>
 * <li>{@code GET /tenant-fleets}: the fleets (Tenant list) of the seed's tenantFleets, where the
 * user can buy products.</li>
 * <li>{@code POST /subscription/favourite} SubscriptionIdRequest {subscriptionId, select}: marks
 * (or unmarks) one of the user's current subscriptions as a favourite; it shows as isFavourite in
 * {@code GET /subscription/v2/usage} (404 with 1501 when the user has no such subscription).</li>
 * </ul>
 */
final class ProductsArea {
    private final JsonObject seed;
    private final PaymentsArea payments;

    ProductsArea(JsonObject seed, PaymentsArea payments) {
        this.seed = seed;
        this.payments = payments;
    }

    /** The answer to one of these calls, or null when the call is not one of them. */
    JsonElement route(JsonObject user, String method, String[] segments, Map<String, String> query, String body) throws BackendServer.Refusal {
        String path = String.join("/", segments);
        if (method.equals("GET") && path.equals("subscription/v2")) {
            return passes(query.get("pricelistTenantId"));
        }
        if (method.equals("GET") && path.equals("subscription/info")) {
            JsonObject info = new JsonObject();
            info.add("subscription", product(parseId(query.get("subscriptionid"))));
            return info;
        }
        if (method.equals("POST") && path.equals("subscription/v2")) {
            JsonObject request;
            try {
                request = JsonParser.parseString(body).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new BackendServer.Refusal(400, 1, "A JSON object body is required");
            }
            JsonElement id = request.get("subscriptionId");
            if (id == null || id.isJsonNull()) {
                throw new BackendServer.Refusal(400, 1, "subscriptionId is required");
            }
            changeSubscription(user, product(id.getAsInt()));
            return new JsonObject();
        }
        // Area: products2
        if (method.equals("GET") && path.equals("tenant-fleets")) {
            return seed.get("tenantFleets");
        }
        if (method.equals("POST") && path.equals("subscription/favourite")) {
            JsonObject request;
            try {
                request = JsonParser.parseString(body).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new BackendServer.Refusal(400, 1, "A JSON object body is required");
            }
            JsonElement id = request.get("subscriptionId");
            JsonElement select = request.get("select");
            if (id == null || id.isJsonNull() || select == null || select.isJsonNull()) {
                throw new BackendServer.Refusal(400, 1, "subscriptionId and select are required");
            }
            setFavourite(user, id.getAsInt(), select.getAsBoolean());
            return new JsonObject();
        }
        return null;
    }

    private void setFavourite(JsonObject user, int subscriptionId, boolean favourite) throws BackendServer.Refusal {
        long userId = user.get("id").getAsLong();
        for (JsonElement element : seed.getAsJsonArray("subscriptionUsage")) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.get("userId").getAsLong() == userId && entry.get("subscriptionId").getAsInt() == subscriptionId) {
                entry.addProperty("isFavourite", favourite);
                return;
            }
        }
        throw new BackendServer.Refusal(404, 1501, "Subscription " + subscriptionId + " is not one of the user's");
    }

    private static int parseId(String value) throws BackendServer.Refusal {
        try {
            return Integer.parseInt(value);
        } catch (RuntimeException e) {
            throw new BackendServer.Refusal(400, 1, "subscriptionid is required");
        }
    }

    /** The products with a price list of the fleet, or all of them when no fleet is named. */
    private JsonArray passes(String pricelistTenantId) {
        JsonArray passes = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("products")) {
            for (JsonElement priceList : element.getAsJsonObject().getAsJsonArray("priceLists")) {
                if (pricelistTenantId == null || pricelistTenantId.equals(priceList.getAsJsonObject().getAsJsonObject("tenant").get("id").getAsString())) {
                    passes.add(element);
                    break;
                }
            }
        }
        return passes;
    }

    private JsonObject product(int subscriptionId) throws BackendServer.Refusal {
        for (JsonElement element : seed.getAsJsonArray("products")) {
            if (element.getAsJsonObject().get("subscriptionId").getAsInt() == subscriptionId) {
                return element.getAsJsonObject();
            }
        }
        throw new BackendServer.Refusal(404, 1501, "Subscription " + subscriptionId + " not found");
    }

    /** The price part of a fee info "price|complete|discount". */
    private static String price(JsonObject product) {
        JsonElement fee = product.get("subscriptionFeeInfo");
        return fee == null || fee.isJsonNull() ? "" : fee.getAsString().split("\\|", -1)[0];
    }

    private void changeSubscription(JsonObject user, JsonObject product) throws BackendServer.Refusal {
        long userId = user.get("id").getAsLong();
        int subscriptionId = product.get("subscriptionId").getAsInt();
        String price = price(product);
        if (!price.isEmpty() && !price.equals("0")) {
            if (payments.hasUnpaidOrders(userId)) {
                throw new BackendServer.Refusal(400, 1504, "Not allowed while invoices are unpaid");
            }
            JsonObject order = recordUnpaidOrder(userId, product, Double.parseDouble(price));
            boolean walletPayment = user.has("walletPaymentEnabled") && !user.get("walletPaymentEnabled").isJsonNull() && user.get("walletPaymentEnabled").getAsBoolean();
            if (!walletPayment || !payments.payFromWallet(userId, order)) {
                user.addProperty("hasUnpaidInvoices", true);
                throw new BackendServer.Refusal(400, 1504, "The subscription could not be charged: unpaid invoices");
            }
        }
        user.addProperty("subscriptionId", subscriptionId);
        for (JsonElement element : seed.getAsJsonArray("subscriptionUsage")) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.get("userId").getAsLong() == userId && entry.get("subscriptionId").getAsInt() == subscriptionId) {
                return;
            }
        }
        seed.getAsJsonArray("subscriptionUsage").add(usage(userId, product));
    }

    /** A user's new holding of the product, valid for its period (subscriptionExpirationValue days) with its free minutes. */
    private static JsonObject usage(long userId, JsonObject product) {
        long now = System.currentTimeMillis();
        String expiration = BackendServer.isoDate(now + product.get("subscriptionExpirationValue").getAsLong() * 86_400_000L);
        JsonArray freeProducts = new JsonArray();
        for (JsonElement element : product.getAsJsonArray("freeProductsTimeBased")) {
            JsonObject free = element.getAsJsonObject();
            JsonObject left = new JsonObject();
            left.add("subscriptionId", product.get("subscriptionId"));
            left.add("totalMinutes", free.get("freeMinutes"));
            left.add("freeMinutesLeft", free.get("freeMinutes"));
            left.addProperty("expirationDate", expiration);
            left.add("vehicleCategoryCode", free.get("vehicleCategoryCode"));
            freeProducts.add(left);
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("userId", userId);
        entry.add("subscriptionId", product.get("subscriptionId"));
        entry.add("userFreeProductsTimeBased", freeProducts);
        entry.addProperty("isExpired", false);
        entry.addProperty("expirationDate", expiration);
        entry.add("freeMinutes", new JsonArray());
        entry.addProperty("isFavourite", false);
        entry.addProperty("createDate", BackendServer.isoDate(now));
        return entry;
    }

    private JsonObject recordUnpaidOrder(long userId, JsonObject product, double amount) {
        JsonArray orders = seed.getAsJsonArray("paymentOrders");
        long id = 1;
        for (JsonElement element : orders) {
            id = Math.max(id, element.getAsJsonObject().get("paymentOrderId").getAsLong() + 1);
        }
        JsonObject order = new JsonObject();
        order.addProperty("paymentOrderId", id);
        order.addProperty("userId", userId);
        order.addProperty("shopOrderId", "SUB-" + id);
        order.addProperty("amount", amount);
        order.addProperty("createDate", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.US).format(new java.util.Date()));
        order.addProperty("paymentOrderStatus", "Unpaid");
        order.addProperty("invoiceType", "Subscription");
        order.addProperty("paymentMethodType", "card");
        order.addProperty("sign", "-");
        order.addProperty("hasDetails", true);
        order.add("walletTransactionId", JsonNull.INSTANCE);
        order.addProperty("transactionType", "InvoiceSubscription");
        orders.add(order);
        return order;
    }
}
