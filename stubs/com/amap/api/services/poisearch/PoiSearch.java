// Stand-in for AMap's PoiSearch (com.amap.api:search), written from this app's calls: answers on
// the main looper (code 1000) with the sample places whose name contains the query's keyword
// (all for an empty one), within the bound if one is set (nearest first), one page of them.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SamplePlaces;

import java.util.List;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        private final String keyword;
        private final String type;
        private final String city;
        private boolean subPois;
        private int pageSize = 20;
        private int pageNum;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            // Type and city are kept but unread: this stub searches every sample place, where AMap
            // limits the search by them.
            this.type = type;
            this.city = city;
        }

        public void requireSubPois(boolean subPois) {
            this.subPois = subPois;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Pages 0 and 1 are both the first page. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        /** radius in metres */
        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }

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
        List<PoiItem> found = SamplePlaces.find(query.keyword,
                bound == null ? null : bound.center, bound == null ? 0 : bound.radius);
        int from = Math.min(found.size(), Math.max(query.pageNum - 1, 0) * query.pageSize);
        final PoiResult result = new PoiResult(found.subList(from, Math.min(found.size(), from + query.pageSize)));
        final OnPoiSearchListener target = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null) {
                target.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
