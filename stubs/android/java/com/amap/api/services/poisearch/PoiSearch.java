/*
 * Stand-in for the AMap SDK (com.amap.api), whose location is a device, map a renderer and POI search a server:
 * location reports a position from a setting, the map is a plain view that keeps its markers, POI search searches
 * a small POI data file (assets amap/pois.json) by keyword and distance. Only the members the app calls.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Searches assets/amap/pois.json ({"pois":[{id,title,snippet,city,latitude,longitude}]}): the keyword in the title
 * or address (an empty keyword matches all), the city when the query names one, and with a bound only places within
 * its radius, nearest first. The answer comes on the main thread with code 1000, as the SDK's does; with the system
 * property pinzi.poi "error" (a search without network) it comes with code 1804 and no result.
 */
public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    private final Context context;
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final boolean failed = "error".equals(System.getProperty("pinzi.poi"));
        final PoiResult result = failed ? null : new PoiResult(search());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onPoiSearched(result, failed ? 1804 : 1000);
        });
    }

    private ArrayList<PoiItem> search() {
        ArrayList<PoiItem> found = new ArrayList<>();
        final ArrayList<Double> distances = new ArrayList<>();
        for (Object o : readPois()) {
            JSONObject row = (JSONObject) o;
            String title = row.getString("title");
            String snippet = row.getString("snippet");
            if (query.query != null && !query.query.isEmpty()
                    && !title.contains(query.query) && !snippet.contains(query.query)) continue;
            if (query.city != null && !query.city.isEmpty() && !query.city.equals(row.getString("city"))) continue;
            double lat = row.getDoubleValue("latitude");
            double lng = row.getDoubleValue("longitude");
            double distance = bound == null ? 0
                    : AMapUtils.distance(bound.center.getLatitude(), bound.center.getLongitude(), lat, lng);
            if (bound != null && distance > bound.radius) continue;
            PoiItem item = new PoiItem(new LatLonPoint(lat, lng), title, snippet);
            item.setCityName(row.getString("city"));
            int at = 0;
            while (at < distances.size() && distances.get(at) <= distance) at++;
            distances.add(at, distance);
            found.add(at, item);
        }
        int from = Math.min(found.size(), (Math.max(query.pageNum, 1) - 1) * query.pageSize);
        return new ArrayList<>(found.subList(from, Math.min(found.size(), from + query.pageSize)));
    }

    private JSONArray readPois() {
        try (InputStream in = context.getAssets().open("amap/pois.json")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            return JSON.parseObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8)).getJSONArray("pois");
        } catch (IOException e) {
            throw new IllegalStateException("no POI data file", e);
        }
    }
}
