// Stand-in for AMap's search SDK (com.amap.api.services), whose server can't be had here.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches a small list of places held here: keyword in name or address (empty matches all),
 * within the bound's radius when one is set, at most a page of them.
 * The answer (code 1000) reaches the listener later, on the main thread.
 */
public class PoiSearch {
    private static final int CODE_OK = 1000;
    private static final List<PoiItem> PLACES = new ArrayList<>();

    static {
        place("西湖区党群服务中心", "文三路200号", 30.2785, 120.1380, "文教区");
        place("西湖区图书馆", "文二西路568号", 30.2790, 120.1150, "文教区");
        place("西溪街道社区服务中心", "学院路77号", 30.2760, 120.1330, "黄龙");
        place("翠苑街道办事处", "文一西路100号", 30.2880, 120.1300, "翠苑");
        place("古荡街道党员活动室", "古墩路85号", 30.2830, 120.1120, "古荡");
        place("北山街道文化站", "北山路60号", 30.2610, 120.1450, "西湖");
        place("灵隐街道社区中心", "天目山路330号", 30.2700, 120.1250, "黄龙");
        place("文新街道党建活动中心", "文新路88号", 30.2900, 120.1050, "文新");
        place("蒋村街道市民广场", "五常大道50号", 30.2780, 120.0800, "西溪");
        place("留下街道会议中心", "留和路120号", 30.2500, 120.0650, "留下");
        place("三墩镇人民会堂", "振华路300号", 30.3200, 120.0900, "三墩");
        place("转塘街道便民服务中心", "之江路1000号", 30.1620, 120.0850, "转塘");
    }

    private static void place(String title, String address, double lat, double lon, String businessArea) {
        PLACES.add(new PoiItem(new LatLonPoint(lat, lon), title, address, "浙江省", "杭州市", "西湖区", businessArea));
    }

    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final ArrayList<PoiItem> found = new ArrayList<>();
        String keyword = query.keyword == null ? "" : query.keyword;
        int skip = query.pageNum * query.pageSize;
        for (PoiItem item : PLACES) {
            if (found.size() == query.pageSize) {
                break;
            }
            boolean matches = item.getTitle().contains(keyword) || item.getSnippet().contains(keyword);
            if (query.cityLimit && query.city != null && !query.city.isEmpty()) {
                matches = matches && item.getCityName().contains(query.city);
            }
            if (bound != null) {
                matches = matches && distance(bound.center, item.getLatLonPoint()) <= bound.radius;
            }
            if (matches && skip-- <= 0) {
                found.add(item);
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(new PoiResult(found), CODE_OK);
                }
            }
        });
    }

    /** Great-circle distance in metres (haversine). */
    private static double distance(LatLonPoint a, LatLonPoint b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.getLatitude())) * Math.cos(Math.toRadians(b.getLatitude()))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    public static class Query {
        private String keyword;
        private String city;
        private int pageSize = 20;
        private int pageNum;
        private boolean cityLimit;

        /** type (the kind of place) is not used: the places held here have none. */
        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Pages count from 0. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }
    }

    public static class SearchBound {
        private LatLonPoint center;
        private int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
