// Stand-in backend: balances, swaps at its rates, withdrawals, KYC codes, orders and purchases, NFTs and wallets.
package com.altarel.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.*;
import java.util.stream.Collectors;

import static com.altarel.stubserver.Server.*;
import static com.altarel.stubserver.Store.*;

class Wallet {
    static final String TREASURY = "0x0000000000000000000000000000000000000000";
    /** contract:token -> owner address; a seed token starts with its "owner" (an outside wallet), else the treasury (for sale). */
    static final Map<String, String> owners = new HashMap<>();
    static final Map<String, JsonObject> orders = new HashMap<>();
    /** The shop's answers the app tells apart: too little balance, the NFT gone. */
    static final int REMAIN_NOT_ENOUGH = 701003, OUT_OF_STOCK = 701006, ADDRESS_INVALID = 727102;
    static int smsSent;

    static void routes() {
        for (JsonElement c : SEED.getAsJsonArray("nft_collections"))
            for (JsonElement t : c.getAsJsonObject().getAsJsonArray("tokens"))
                owners.put(key(str(c.getAsJsonObject(), "contract_address"), str(t.getAsJsonObject(), "token_id")), t.getAsJsonObject().has("owner") ? str(t.getAsJsonObject(), "owner") : TREASURY);
        // in-app coins, orders, purchases
        on("GET", "order/v1/wallet/currency", q -> {
            User u = q.me();
            return o("title", "Wallet", "spark", o("wallet_id", u.id + "-spark", "remain", money(u.bal("Spark"))),
                    "heart", o("wallet_id", u.id + "-heart", "remain", money(u.bal("Heart"))), "like", o("remain", u.bal("Spark")));
        });
        on("GET", "order/v1/product", q -> o("products", seed("products")));
        on("POST", "order/v1/product/init", q -> {
            User u = q.me();
            String item = Optional.ofNullable(q.s("qonversion_id")).orElse(q.s("item_id"));
            JsonObject product = find(SEED.getAsJsonArray("products"), "qonversion_id", item);
            if (product == null) throw biz(NOT_FOUND, "unknown product");
            String id = id("o");
            orders.put(id, o("user", u.id, "coins", num(product, "coins") * Math.max(1, q.i("purchase_num", 1)), "status", 0));
            return o("order_id", id);
        });
        on("POST", "order/v1/product/confirm", q -> {
            User u = q.me();
            JsonObject order = orders.get(q.need("order_id"));
            if (order == null || !str(order, "user").equals(u.id)) throw biz(NOT_FOUND, "order not found");
            if (num(order, "status") != 0) throw biz(PARAMS, "order already closed");
            int status = q.i("order_status", 0);
            order.addProperty("status", status == 1 ? 1 : 2);
            if (status == 1) u.add("Spark", num(order, "coins"), "Top-up");
            return o("balance", money(u.bal("Spark")));
        });
        on("POST", "order/v1/wallet/price", q -> {
            q.me();
            JsonArray out = new JsonArray();
            for (JsonElement e : q.a("prices")) {
                JsonObject it = e.getAsJsonObject(), item = item(str(it, "item_id"));
                out.add(o("index", num(it, "index"), "item_id", str(it, "item_id"), "price", arr(List.of(o("cur_type", "spark", "cost", money(item.get("spark").getAsDouble()))))));
            }
            return o("prices", out);
        });
        on("POST", "order/v1/wallet/like/purchase", q -> {
            User u = q.me();
            JsonArray out = new JsonArray();
            // each order's status: 200 bought, 701003 the Spark balance is short (PurchaseBizErrorCode)
            for (JsonElement e : q.a("orders")) {
                JsonObject it = e.getAsJsonObject(), item = item(str(it, "item_id"));
                double cost = item.get("spark").getAsDouble() * Math.max(1, num(it, "purchase_num"));
                boolean paid = u.bal("Spark") >= cost;
                if (paid) u.add("Spark", -cost, "Bought " + str(item, "name"));
                out.add(o("item_id", str(it, "item_id"), "purchase_time", System.currentTimeMillis(), "status", paid ? 200 : 701003, "index", num(it, "index")));
            }
            return o("orders", out, "remain", money(u.bal("Spark")));
        });
        on("GET", "order/v1/chat-gift", q -> o("gift", seed("chat_gifts")));
        // NFT shop
        on("GET", "order/v1/product/nfts", q -> {
            q.me();
            JsonArray out = new JsonArray();
            forTokens((c, t) -> { if (TREASURY.equals(owners.get(key(str(c, "contract_address"), str(t, "token_id"))))) out.add(nftInfo(c, t)); });
            return o("nft", out);
        });
        on("POST", "order/v1/product/nfts", q -> {
            User u = q.me();
            String contract = q.need("contract_address"), token = q.need("token_id");
            JsonObject t = token(contract, token);
            if (t.size() == 0) throw biz(NOT_FOUND, "NFT not found");
            if (!TREASURY.equals(owners.get(key(contract, token)))) throw biz(OUT_OF_STOCK, "This NFT has just been sold");
            boolean heart = q.i("coin_type", 1) == 2;
            String coin = heart ? "Heart" : "Spark";
            JsonObject price = t.getAsJsonObject("price").getAsJsonObject(heart ? "heart" : "spark");
            double amount = Double.parseDouble(str(price, "discount_price").isEmpty() ? str(price, "ori_price") : str(price, "discount_price"));
            if (u.bal(coin) < amount) throw biz(REMAIN_NOT_ENOUGH, "Your " + coin + " balance is not enough for " + str(t, "token_name"));
            u.add(coin, -amount, "Bought " + str(t, "token_name"));
            owners.put(key(contract, token), custody(u));
            String order = id("o");
            orders.put(order, o("user", u.id, "nft", key(contract, token), "coin", coin, "price", amount, "status", 1));
            log("nft order " + order + ": " + u.id + " paid " + money(amount) + " " + coin + " for " + key(contract, token));
            return null;
        });
        on("GET", "nft/v1/asset/purchase", q -> {
            User u = q.me();
            Set<String> mine = addresses(u);
            Map<String, JsonObject> byContract = new LinkedHashMap<>();
            forTokens((c, t) -> {
                if (!mine.contains(owners.get(key(str(c, "contract_address"), str(t, "token_id"))))) return;
                byContract.computeIfAbsent(str(c, "contract_address"), k -> o("blockchain", str(c, "blockchain"), "contract_address", k, "contract_name", str(c, "contract_name"),
                        "is_supported", "1", "tokens", new JsonArray())).getAsJsonArray("tokens")
                        .add(o("token_id", str(t, "token_id"), "token_name", str(t, "token_name"), "token_image", str(t, "token_image"), "token_type", str(t, "token_type"), "is_sbt", 0));
            });
            if (u.sbtId > 0) byContract.put("sbt", o("blockchain", "altarel", "contract_address", "altarel-sbt", "contract_name", "Altarel SBT", "is_supported", "1",
                    "tokens", arr(List.of(o("token_id", String.valueOf(u.sbtId), "token_name", "SBT #" + u.sbtId, "token_image", u.sbtImage, "token_type", "SBT", "is_sbt", 1)))));
            return o("nft", arr(byContract.values()));
        });
        // bound wallets and their NFTs
        on("GET", "nft/v1/eth/wallet/bind", q -> o("wallets", arr(q.me().wallets)));
        on("POST", "nft/v1/eth/wallet/bind", q -> {
            User u = q.me();
            String a = address(q.need("address"));
            for (User x : users.values()) for (JsonObject w : x.wallets)
                if (str(w, "wallet_address").equalsIgnoreCase(a)) { if (x == u) return o("wallets", arr(List.of(w))); throw biz(PARAMS, "wallet bound to another account"); }
            JsonObject w = o("wallet_address", a, "bind_time", System.currentTimeMillis(), "isPrimary", u.wallets.isEmpty(), "source", q.i("source", 0));
            u.wallets.add(w);
            // the app takes the answer's first wallet as the one just bound
            return o("wallets", arr(List.of(w)));
        });
        on("DELETE", "nft/v1/eth/wallet/bind", q -> {
            User u = q.me();
            if (!u.wallets.removeIf(w -> str(w, "wallet_address").equalsIgnoreCase(q.need("address")))) throw biz(NOT_FOUND, "wallet not bound");
            if (!u.wallets.isEmpty()) u.wallets.get(0).addProperty("isPrimary", true);
            return null;
        });
        on("GET", "nft/v1/eth/wallet/{address}/nfts", q -> {
            q.me();
            String group = q.qs("group");
            List<JsonObject> cols = collections(q.p("address")).stream().filter(c -> group == null || group.isEmpty() || str(c.getAsJsonObject("collection"), "address").equalsIgnoreCase(group)).collect(Collectors.toList());
            int from = q.qi("pageKey", 0);
            return o("total", cols.stream().mapToInt(c -> c.getAsJsonArray("nfts").size()).sum(), "pageKey", from + 10 < cols.size() ? String.valueOf(from + 10) : "",
                    "collections", arr(page(cols, from, 10)));
        });
        on("POST", "nft/v1/eth/wallet/{address}/nfts/refresh", q -> {
            q.me();
            Set<String> ids = new HashSet<>();
            for (JsonElement e : q.a("token_ids")) ids.add(e.getAsString());
            JsonArray out = new JsonArray();
            for (JsonObject c : collections(q.p("address")))
                if (str(c.getAsJsonObject("collection"), "address").equalsIgnoreCase(q.s("contract_address")))
                    for (JsonElement n : c.getAsJsonArray("nfts")) if (ids.contains(str(n.getAsJsonObject(), "token_id"))) out.add(n);
            return out;
        });
        on("POST", "nft/v1/eth/wallet/{address}/verified-nft", q -> {
            q.me();
            String a = address(q.p("address"));
            JsonArray v = verified(Set.of(a));
            // a wallet holding a verified NFT passes the account: its session goes on under the same token
            return o("wallet_address", a, "verified_collections", v, "include_verified", v.isEmpty() ? 0 : 1, "jwt_token", v.isEmpty() ? "" : q.h("Authorization").substring(7).trim());
        });
        on("GET", "nft/v1/eth/verified-nft/collections", q -> {
            User u = q.me();
            return o("wallet_address", u.wallets.isEmpty() ? Optional.ofNullable(u.walletAddress).orElse("") : str(u.wallets.get(0), "wallet_address"), "verified_collections", verified(null));
        });
        on("GET", "nft/v1/eth/{contract_address}/{token_id}", q -> {
            q.me();
            String c = q.p("contract_address"), tk = q.p("token_id");
            JsonObject t = token(c, tk);
            if (t.size() == 0) throw biz(NOT_FOUND, "NFT not found");
            String owner = owners.get(key(c, tk));
            User ou = users.values().stream().filter(x -> addresses(x).contains(owner)).findFirst().orElse(null);
            return o("nft", o("blockchain", str(t, "blockchain"), "contract_address", c, "contract_desc", str(t, "contract_desc"), "contract_name", str(t, "contract_name"),
                            "res_url", str(t, "res_url"), "token_id", tk, "token_image", str(t, "token_image"), "token_name", str(t, "token_name"), "token_owner_address", owner,
                            "token_owner_name", ou == null ? "" : ou.name(), "token_type", str(t, "token_type"), "external_link", new JsonArray(), "is_supported", 1),
                    "opensea", o("listed", TREASURY.equals(owner) ? 1 : 0, "price", t.getAsJsonObject("price").getAsJsonObject("spark").get("ori_price")));
        });
        on("GET", "cam/v1/asset/collection/trend", q -> trendCollections(null));
        on("GET", "cam/v1/asset/search", q -> {
            String s = Optional.ofNullable(q.qs("query")).orElse("").toLowerCase();
            JsonArray out = new JsonArray();
            forTokens((c, t) -> { if ((str(t, "token_name") + " " + str(c, "contract_name")).toLowerCase().contains(s)) out.add(asset(c, t)); });
            return out;
        });
        on("GET", "cam/v1/wallet/{address}/asset/collection/trend", q -> trendCollections(q.p("address").toLowerCase()));
        on("GET", "cam/v1/wallet/{address}/asset/nft/trend", q -> ownedAssets(q.p("address").toLowerCase()));
        on("GET", "cam/v1/wallet/{address}/asset/nft/trend-compose", q -> {
            String a = q.p("address").toLowerCase();
            return arr(List.of(o("myTrendNFTs", ownedAssets(a), "myTrendCollection", trendCollections(a), "trendCollection", trendCollections(null))));
        });
        // NFT materials (masks)
        on("GET", "nft/v1/eth/wallet/material", q -> {
            User u = q.me();
            int from = q.qi("index", 0) * 20;
            return o("has_more", from + 20 < u.materials.size() ? 1 : 0, "total_count", u.materials.size(), "nfts", arr(page(u.materials, from, 20)));
        });
        on("PUT", "nft/v1/eth/wallet/material", q -> {
            User u = q.me();
            for (JsonElement e : q.a("add_tokens")) {
                String img = str(e.getAsJsonObject(), "img_url");
                if (img.isEmpty()) throw biz(PARAMS, "img_url is required");
                u.materials.add(0, o("id", id("m"), "blockchain", "", "contract_name", "", "contract_address", "", "token_id", "", "token_name", "",
                        "token_image", img, "res_url", img, "type", 1, "rank", 0, "is_supported", 1));
            }
            rerank(u);
            return null;
        });
        on("DELETE", "nft/v1/eth/wallet/material", q -> {
            User u = q.me();
            Set<Integer> ranks = ranks(q.a("delete_tokens"));
            u.materials.removeIf(m -> ranks.contains(num(m, "rank")));
            rerank(u);
            return null;
        });
        on("PUT", "nft/v1/eth/wallet/material/front", q -> {
            User u = q.me();
            List<JsonObject> top = new ArrayList<>();
            for (int r : ranks(q.a("top_tokens"))) u.materials.stream().filter(m -> num(m, "rank") == r).findFirst().ifPresent(top::add);
            u.materials.removeAll(top);
            u.materials.addAll(0, top);
            rerank(u);
            return null;
        });
        // wallet service: account, balances, swaps, withdrawals
        on("GET", "nxg-account/v1/account/info", q -> {
            User u = q.me();
            return o("app", o("user_id", u.id), "wallet", o("address", Optional.ofNullable(u.walletAddress).orElse("")),
                    "nxg_account", o("account_id", u.walletAddress == null ? "" : "nxg-" + u.handle, "account_profile", str(u.p, "profile_img_url"),
                            "account_name", u.name(), "grant_app_num", "1", "actived", u.walletAddress == null ? 0 : 1));
        });
        on("POST", "wallet/v1/account/active", q -> { User u = q.me(); return o("wallet_address", custody(u), "account_id", "nxg-" + u.handle); });
        on("GET", "wallet/v1/asset/balance", q -> o("items", balances(q.me())));
        on("GET", "wallet/v1/asset/balance-compose", q -> {
            User u = q.me();
            JsonArray fees = new JsonArray(), rates = new JsonArray();
            for (JsonElement a : SEED.getAsJsonArray("coins")) {
                JsonObject ca = a.getAsJsonObject();
                fees.add(o("fee_type", str(ca, "coin_type"), "fee_value", money(ca.get("fee").getAsDouble())));
                for (JsonElement b : SEED.getAsJsonArray("coins"))
                    if (a != b) rates.add(o("from_coin_type", str(ca, "coin_type"), "to_coin_type", str(b.getAsJsonObject(), "coin_type"), "coin_rate", rateText(str(ca, "coin_type"), str(b.getAsJsonObject(), "coin_type"))));
            }
            List<JsonObject> today = withdrawalsToday(u);
            JsonObject risk = SEED.getAsJsonObject("risk");
            return o("balance", balances(u), "fee", fees, "rate", rates, "risk_info", o("per_day", risk.get("per_day"),
                    "cur_day", o("cash_out_times", today.size(), "cash_out_amount", today.stream().mapToDouble(t -> Double.parseDouble(str(t, "trans_amount"))).sum()),
                    "global", risk.get("global"), "err_msg", risk.get("err_msg"), "native_crypto", risk.get("native_crypto")));
        });
        on("GET", "wallet/v1/asset/service-fee", q -> { q.me(); JsonObject c = coin(q.qs("coin_type")); return o("fee_type", str(c, "coin_type"), "fee_value", money(c.get("fee").getAsDouble())); });
        on("POST", "wallet/v1/asset/swap", q -> {
            User u = q.me();
            String from = str(coin(q.need("from_coin_type")), "coin_type"), to = str(coin(q.need("to_coin_type")), "coin_type");
            double amount = q.dbl("amount"), fee = coin(from).get("fee").getAsDouble();
            if (from.equals(to)) throw biz(PARAMS, "pick two different coins");
            if (amount <= fee) throw biz(PARAMS, "amount must exceed the fee of " + money(fee) + " " + from);
            if (u.bal(from) < amount) throw biz(PARAMS, "insufficient " + from + " balance");
            double got = (amount - fee) * rate(from, to);
            u.add(from, -amount, "Swap to " + to);
            u.add(to, got, "Swap from " + from);
            u.txs.add(0, tx(2, from, amount, fee, got, "", "").deepCopy());
            u.txs.get(0).addProperty("trans_swap_from_coin", from);
            u.txs.get(0).addProperty("trans_swap_to_coin", to);
            return o("from_coin_type", from, "from_coin_balance", money(u.bal(from)), "to_coin_type", to, "to_coin_balance", money(u.bal(to)));
        });
        on("POST", "wallet/v1/asset/withdraw", q -> {
            User u = q.me();
            JsonObject c = coin(q.need("coin_type"));
            String coin = str(c, "coin_type"), to = address(q.need("wallet_address"));
            double amount = q.dbl("amount"), fee = c.get("fee").getAsDouble();
            JsonObject risk = SEED.getAsJsonObject("risk");
            if (!c.get("withdraw").getAsBoolean()) throw biz(PARAMS, coin + " cannot be withdrawn");
            if (u.kycStatus != 1) throw biz(FORBIDDEN, "identity verification (KYC) required");
            if (q.s("verification_code") != null && !q.s("verification_code").equals(u.kycCode)) throw biz(CODE_WRONG, "wrong verification code");
            if (amount < risk.getAsJsonObject("global").get("cash_out_min").getAsDouble() || amount > risk.getAsJsonObject("global").get("cash_out_max").getAsDouble())
                throw biz(PARAMS, "amount out of range");
            if (withdrawalsToday(u).size() >= risk.getAsJsonObject("per_day").get("cash_out_times").getAsInt()) throw biz(FORBIDDEN, str(risk.getAsJsonObject("err_msg"), "cash_out_limit"));
            if (u.bal(coin) < amount) throw biz(PARAMS, "insufficient " + coin + " balance");
            u.add(coin, -amount, "Withdraw");
            u.txs.add(0, tx(0, coin, amount, fee, amount - fee, custody(u), to));
            if (q.s("exchange") != null) u.exchangeActived = true;
            return null;
        });
        on("GET", "wallet/v1/asset/transaction", q -> {
            User u = q.me();
            int type = "swap".equals(q.qs("action")) ? 2 : "withdraw".equals(q.qs("action")) ? 0 : -1;
            String coin = q.qs("coin_type");
            List<JsonObject> all = u.txs.stream().filter(t -> (type < 0 || num(t, "trans_type") == type) && (coin == null || coin.equalsIgnoreCase(str(t, "trans_coin_type")))).collect(Collectors.toList());
            int from = Math.max(0, q.qi("page_index", 0)) * 20;
            return o("items", arr(page(all, from, 20)), "has_more", from + 20 < all.size() ? 1 : 0);
        });
        on("GET", "wallet/v1/in-app/transaction", q -> {
            String coin = q.qs("coin_type");
            List<JsonObject> all = q.me().records.stream().filter(r -> coin == null || coin.equalsIgnoreCase(str(r, "trans_coin_type"))).collect(Collectors.toList());
            int from = Math.max(0, q.qi("page_index", 0)) * 20;
            return o("items", arr(page(all, from, 20)), "has_more", from + 20 < all.size() ? 1 : 0);
        });
        on("GET", "wallet/v1/address/validate", q -> {
            q.me();
            coin(q.qs("coin"));
            if (!Optional.ofNullable(q.qs("address")).orElse("").matches("0x[0-9a-fA-F]{40}")) throw biz(ADDRESS_INVALID, "invalid wallet address");
            return null;
        });
        on("GET", "wallet/v1/asset/support/token", q -> {
            JsonArray out = new JsonArray();
            for (JsonElement c : SEED.getAsJsonArray("coins")) if (c.getAsJsonObject().get("withdraw").getAsBoolean()) out.add(o("coin_type", str(c.getAsJsonObject(), "coin_type")));
            return o("items", out);
        });
        on("GET", "wallet/v1/cash-out/method", q -> o("items", seed("cash_out_methods")));
        on("GET", "wallet/v1/exchange/list", q -> {
            User u = q.me();
            JsonArray out = new JsonArray();
            for (JsonElement e : SEED.getAsJsonArray("exchanges")) out.add(exchange(u, e.getAsJsonObject()));
            return o("items", out);
        });
        on("GET", "wallet/v1/exchange", q -> {
            JsonObject e = find(SEED.getAsJsonArray("exchanges"), "exchange_name", q.qs("name"));
            if (e == null) throw biz(NOT_FOUND, "exchange not found");
            return exchange(q.me(), e);
        });
        on("GET", "wallet/v1/e-gift/country", q -> o("items", seed("gift_countries")));
        on("GET", "wallet/v1/e-gift", q -> {
            JsonArray out = new JsonArray();
            for (JsonElement g : SEED.getAsJsonArray("gift_cards"))
                if (g.getAsJsonObject().getAsJsonArray("countries").contains(G.toJsonTree(q.qs("country_code")))) out.add(g);
            return o("items", out);
        });
        on("POST", "wallet/v1/e-gift", q -> {
            User u = q.me();
            JsonObject g = find(SEED.getAsJsonArray("gift_cards"), "gift_id", q.need("gift_id"));
            JsonObject v = g == null ? null : find(g.getAsJsonArray("gift_value"), "value", q.need("gift_value"));
            if (v == null) throw biz(NOT_FOUND, "gift card not found");
            u.add("Heart", -Double.parseDouble(str(v, "heartcoin")), "Redeemed " + str(g, "gift_name") + " " + str(v, "value"));
            log("gift card " + str(g, "gift_name") + " " + str(v, "value") + " redeemed for " + u.email);
            return null;
        });
        // KYC
        on("GET", "wallet/v1/kyc/status", q -> o("status", q.me().kycStatus));
        on("GET", "nxg-account/v1/code/country-code", q -> o("items", seed("kyc_countries")));
        on("GET", "wallet/v1/kyc/sms", q -> {
            User u = q.me();
            String phone = Optional.ofNullable(q.qs("phone_number")).orElse("");
            if (!phone.matches("\\d{5,15}")) throw biz(PARAMS, "invalid phone number");
            if (System.currentTimeMillis() - u.kycCodeTs < 10_000) throw biz(TOO_FREQUENT, "code requested too often");
            u.kycPhone = "+" + Optional.ofNullable(q.qs("country_code")).orElse("") + " " + phone;
            u.kycCode = String.format("%06d", RND.nextInt(1_000_000));
            u.kycCodeTs = System.currentTimeMillis();
            log("sms code for " + u.kycPhone + " (" + q.qs("sms_type") + "): " + u.kycCode);
            return o("sms_times", ++smsSent);
        });
        on("POST", "wallet/v1/kyc/sms", q -> {
            User u = q.me();
            if (u.kycCode == null || !u.kycCode.equals(q.s("verification_code"))) throw biz(CODE_WRONG, "wrong verification code");
            if (System.currentTimeMillis() - u.kycCodeTs > 600_000) throw biz(CODE_EXPIRED, "verification code expired");
            u.phoneVerified = true;
            return null;
        });
        on("POST", "wallet/v1/kyc/liveness", q -> {
            User u = q.me();
            boolean ok = u.phoneVerified && q.a("img_urls").size() > 0;
            for (JsonElement e : q.a("img_urls")) ok &= inView(Files.files.get(e.getAsString().substring(e.getAsString().lastIndexOf('/') + 1)));
            if (ok) u.kycStatus = 1;
            log("kyc liveness for " + u.email + ": " + q.a("img_urls").size() + " photos, " + (ok ? "passed" : "failed"));
            return o("successed", ok ? 1 : 0);
        });
    }

    /** An uploaded photo that shows something: it decodes as an image and isn't one flat shade (a covered or dark camera). */
    static boolean inView(Files.Stored photo) {
        try {
            java.awt.image.BufferedImage img = photo == null ? null : javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(photo.bytes()));
            int min = 255, max = 0;
            for (int y = 0; img != null && y < img.getHeight(); y += 4)
                for (int x = 0; x < img.getWidth(); x += 4) {
                    int rgb = img.getRGB(x, y), luma = ((rgb >> 16 & 255) * 3 + (rgb >> 8 & 255) * 6 + (rgb & 255)) / 10;
                    min = Math.min(min, luma);
                    max = Math.max(max, luma);
                }
            return max - min > 40;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    static String key(String contract, String token) { return contract.toLowerCase() + ":" + token; }

    interface TokenVisitor { void visit(JsonObject collection, JsonObject token); }

    static void forTokens(TokenVisitor v) {
        for (JsonElement c : SEED.getAsJsonArray("nft_collections"))
            for (JsonElement t : c.getAsJsonObject().getAsJsonArray("tokens")) v.visit(c.getAsJsonObject(), t.getAsJsonObject());
    }

    /** The seed token with its collection's fields, or {} when unknown. */
    static JsonObject token(String contract, String token) {
        JsonObject[] hit = {new JsonObject()};
        forTokens((c, t) -> {
            if (str(c, "contract_address").equalsIgnoreCase(contract) && str(t, "token_id").equals(token)) {
                hit[0] = t.deepCopy();
                for (String k : List.of("blockchain", "contract_name", "contract_image", "contract_desc")) hit[0].add(k, c.get(k));
            }
        });
        return hit[0];
    }

    static JsonObject nftInfo(JsonObject c, JsonObject t) {
        return o("blockchain", str(c, "blockchain"), "contract_address", str(c, "contract_address"), "contract_name", str(c, "contract_name"),
                "token_id", str(t, "token_id"), "token_name", str(t, "token_name"), "token_image", str(t, "token_image"), "res_url", str(t, "res_url"),
                "is_supported", 1, "owner_address", owners.get(key(str(c, "contract_address"), str(t, "token_id"))), "token_type", str(t, "token_type"), "price", t.get("price"));
    }

    static JsonObject asset(JsonObject c, JsonObject t) {
        return o("token_id", str(t, "token_id"), "collection_name", str(c, "contract_name"), "collection_img_url", str(c, "contract_image"),
                "contract_address", str(c, "contract_address"), "token_img_url", str(t, "token_image"), "blockchain", str(c, "blockchain"));
    }

    static JsonArray ownedAssets(String address) {
        JsonArray out = new JsonArray();
        forTokens((c, t) -> { if (address.equals(owners.get(key(str(c, "contract_address"), str(t, "token_id"))))) out.add(asset(c, t)); });
        return out;
    }

    /** Collections ranked by how many of their tokens have owners (held by the address when given). */
    static JsonArray trendCollections(String address) {
        List<Map.Entry<JsonObject, Integer>> ranked = new ArrayList<>();
        for (JsonElement ce : SEED.getAsJsonArray("nft_collections")) {
            JsonObject c = ce.getAsJsonObject();
            int held = 0;
            for (JsonElement t : c.getAsJsonArray("tokens")) {
                String owner = owners.get(key(str(c, "contract_address"), str(t.getAsJsonObject(), "token_id")));
                if (address == null ? !TREASURY.equals(owner) : address.equals(owner)) held++;
            }
            if (address == null || held > 0) ranked.add(Map.entry(asset(c, c.getAsJsonArray("tokens").get(0).getAsJsonObject()), held));
        }
        ranked.sort((a, b) -> b.getValue() - a.getValue());
        return arr(ranked.stream().map(Map.Entry::getKey).collect(Collectors.toList()));
    }

    static List<JsonObject> collections(String address) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement ce : SEED.getAsJsonArray("nft_collections")) {
            JsonObject c = ce.getAsJsonObject();
            JsonArray nfts = new JsonArray();
            for (JsonElement te : c.getAsJsonArray("tokens")) {
                JsonObject t = te.getAsJsonObject();
                if (address.equalsIgnoreCase(owners.get(key(str(c, "contract_address"), str(t, "token_id")))))
                    nfts.add(o("blockchain", str(c, "blockchain"), "contract_address", str(c, "contract_address"), "contract_name", str(c, "contract_name"),
                            "token_id", str(t, "token_id"), "token_name", str(t, "token_name"), "token_image", str(t, "token_image"), "res_url", str(t, "res_url"), "is_supported", 1));
            }
            if (nfts.size() > 0) out.add(o("collection", o("address", str(c, "contract_address"), "name", str(c, "contract_name")), "nfts", nfts));
        }
        return out;
    }

    /** The verified collections the addresses hold a token of; all of them for null. */
    static JsonArray verified(Set<String> addrs) {
        JsonArray out = new JsonArray();
        for (JsonElement ce : SEED.getAsJsonArray("nft_collections")) {
            JsonObject c = ce.getAsJsonObject();
            boolean held = false;
            for (JsonElement t : c.getAsJsonArray("tokens")) held |= addrs == null || addrs.contains(owners.get(key(str(c, "contract_address"), str(t.getAsJsonObject(), "token_id"))));
            if (held && c.get("verified").getAsBoolean())
                out.add(o("blockchain", str(c, "blockchain"), "contract_name", str(c, "contract_name"), "contract_address", str(c, "contract_address"), "contract_image", str(c, "contract_image")));
        }
        return out;
    }

    /** The account's own (custodial) address, made on first use, plus the bound ones; lower case. */
    static Set<String> addresses(User u) {
        Set<String> s = new HashSet<>();
        if (u.walletAddress != null) s.add(u.walletAddress);
        for (JsonObject w : u.wallets) s.add(str(w, "wallet_address").toLowerCase());
        return s;
    }

    static String custody(User u) {
        if (u.walletAddress == null) u.walletAddress = "0x" + hex(40);
        return u.walletAddress;
    }

    static String address(String a) {
        if (!a.matches("0x[0-9a-fA-F]{40}")) throw biz(PARAMS, "invalid wallet address");
        return a.toLowerCase();
    }

    static JsonObject find(JsonArray list, String k, String v) {
        for (JsonElement e : list) if (str(e.getAsJsonObject(), k).equalsIgnoreCase(String.valueOf(v))) return e.getAsJsonObject();
        return null;
    }

    static JsonObject item(String id) {
        JsonObject i = find(SEED.getAsJsonArray("items"), "item_id", id);
        if (i == null) throw biz(NOT_FOUND, "unknown item " + id);
        return i;
    }

    static JsonObject coin(String name) {
        JsonObject c = name == null ? null : find(SEED.getAsJsonArray("coins"), "coin_type", name);
        if (c == null) throw biz(PARAMS, "unknown coin " + name);
        return c;
    }

    /** Rates follow the seed's USD value of each coin. */
    static double rate(String from, String to) { return coin(from).get("usd").getAsDouble() / coin(to).get("usd").getAsDouble(); }

    static String rateText(String from, String to) { return java.math.BigDecimal.valueOf(rate(from, to)).round(new java.math.MathContext(8)).stripTrailingZeros().toPlainString(); }

    static JsonArray balances(User u) {
        JsonArray out = new JsonArray();
        for (JsonElement e : SEED.getAsJsonArray("coins")) {
            JsonObject c = e.getAsJsonObject();
            out.add(o("coin_icon", str(c, "coin_icon"), "coin_type", str(c, "coin_type"), "coin_name", str(c, "coin_type"),
                    "coin_balance", money(u.bal(str(c, "coin_type"))), "coin_supported", "1"));
        }
        return out;
    }

    static JsonObject tx(int type, String coin, double amount, double fee, double received, String fromAddr, String toAddr) {
        long now = System.currentTimeMillis();
        return o("trans_type", type, "trans_type_desc", type == 2 ? "Swap" : "Withdraw", "trans_title", (type == 2 ? "Swap " : "Withdraw ") + coin,
                "trans_coin_type", coin, "trans_amount", money(amount), "trans_amount_service_fee", money(fee), "trans_amount_min_received", money(received),
                "trans_from_address", fromAddr, "trans_to_address", toAddr, "trans_status", "Completed", "trans_ts", String.valueOf(now),
                "trans_update_ts", String.valueOf(now), "trans_hash", type == 2 ? "" : "0x" + hex(64), "trans_coin_icon", str(coin(coin), "coin_icon"));
    }

    static List<JsonObject> withdrawalsToday(User u) {
        long day = System.currentTimeMillis() / Accounts.DAY;
        return u.txs.stream().filter(t -> num(t, "trans_type") == 0 && Long.parseLong(str(t, "trans_ts")) / Accounts.DAY == day).collect(Collectors.toList());
    }

    static JsonObject exchange(User u, JsonObject e) {
        JsonObject x = e.deepCopy();
        x.addProperty("exchange_actived", u.exchangeActived ? 1 : 0);
        return x;
    }

    static Set<Integer> ranks(JsonArray items) {
        Set<Integer> s = new LinkedHashSet<>();
        for (JsonElement e : items) s.add(num(e.getAsJsonObject(), "rank"));
        return s;
    }

    static void rerank(User u) { for (int i = 0; i < u.materials.size(); i++) u.materials.get(i).addProperty("rank", i + 1); }
}
