/*
 * Part of the stand-in for the app's backend (tests and local runs only, not the real server):
 * the home tab's and the capture screens' endpoints — the signed-in banner list (the images of the
 * application's frontPlatformInfo.imgList dict group) and the trusted time (the store's clock).
 */
package com.solsavio.stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeRoutes implements Routes {
    /** The application the stand-in serves (its dict's type1). */
    private static final String APPLICATION = "shimakaze";

    @Override
    public void register(BackendServer server) {
        server.route("GET", "shimakaze/banner/list", this::bannerList);
        server.route("GET", "swallow/time", request -> request.store().clock().millis());
    }

    /** One banner {imgUrl, linkUrl, title} per image of imgList that has an imgUrl, in order. */
    private Object bannerList(Request request) throws ApiException {
        request.session();
        List<Map<String, Object>> banners = new ArrayList<>();
        JsonObject info = request.store().dictGroup(APPLICATION, "frontPlatformInfo");
        JsonElement images = info == null ? null : info.get("imgList");
        if (images == null || !images.isJsonObject()) return banners;
        for (Map.Entry<String, JsonElement> entry : images.getAsJsonObject().entrySet()) {
            if (!entry.getValue().isJsonObject()) continue;
            JsonObject image = entry.getValue().getAsJsonObject();
            if (!image.has("imgUrl") || image.get("imgUrl").isJsonNull()) continue;
            Map<String, Object> banner = new LinkedHashMap<>();
            banner.put("imgUrl", image.get("imgUrl").getAsString());
            banner.put("linkUrl", text(image, "linkUrl"));
            banner.put("title", text(image, "title"));
            banners.add(banner);
        }
        return banners;
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
