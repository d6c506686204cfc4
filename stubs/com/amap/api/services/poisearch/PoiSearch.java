// Stand-in for AMap's POI search (its web service is out of reach): searches a small table by keyword
// (within the city when city-limited) and answers one page on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {
    // title, city, latitude, longitude
    private static final Object[][] POIS = {{"北京站", "北京", 39.9029, 116.4270}, {"上海站", "上海", 31.2495, 121.4557},
            {"广州站", "广州", 23.1489, 113.2577}};
    private final Query query;
    private OnPoiSearchListener listener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        final String keyword, city;
        int pageSize = 20, pageNum;
        boolean cityLimit;

        /**
         * The category argument is ignored in this stub, unlike AMap, which narrows results by POI
         * type.
         */
        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }
    }

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * This stub filters only the fixed POIS table, unlike AMap, which queries its web service.
     */
    public void searchPOIAsyn() {
        ArrayList<PoiItem> found = new ArrayList<>();
        for (Object[] poi : POIS) {
            if (((String) poi[0]).contains(query.keyword) && (!query.cityLimit || poi[1].equals(query.city))) {
                found.add(new PoiItem((String) poi[0], new LatLonPoint((Double) poi[2], (Double) poi[3])));
            }
        }
        int from = Math.min(query.pageNum * query.pageSize, found.size());
        ArrayList<PoiItem> page = new ArrayList<>(found.subList(from, Math.min(from + query.pageSize, found.size())));
        new Handler(Looper.getMainLooper()).post(() -> listener.onPoiSearched(new PoiResult(query, page), 1000));
    }
}
