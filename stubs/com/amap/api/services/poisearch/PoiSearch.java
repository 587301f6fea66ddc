// Stand-in for the AMap search SDK (com.amap.api.services), a map service that cannot be had
// here. A search answers, on the main thread, with one point named by the keyword (by the
// district without one), at the centre of the search bound, or else where the device stand-in
// is set (system properties location.lat, location.lon, location.province, location.city,
// location.district).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                LatLonPoint point = bound != null ? bound.center : new LatLonPoint(
                        Double.parseDouble(System.getProperty("location.lat", "30.2590")),
                        Double.parseDouble(System.getProperty("location.lon", "120.1300")));
                String city = System.getProperty("location.city", "杭州市");
                String district = System.getProperty("location.district", "西湖区");
                ArrayList<PoiItem> pois = new ArrayList<PoiItem>();
                String title = query.keyword.length() > 0 ? query.keyword : district;
                pois.add(new PoiItem(title, System.getProperty("location.province", "浙江省")
                        + city + district + query.keyword, city, district, point));
                listener.onPoiSearched(new PoiResult(query, pois), 0);
            }
        });
    }

    public static class Query {
        private final String keyword;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
        }

        public void setPageSize(int pageSize) {
        }

        public void setPageNum(int pageNum) {
        }

        public void setLimitDiscount(boolean limit) {
        }

        public void setLimitGroupbuy(boolean limit) {
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;

        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemDetailSearched(PoiItemDetail detail, int code);
    }
}
