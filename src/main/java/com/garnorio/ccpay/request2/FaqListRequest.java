/*
 * Fetches the FAQ list and folds the flat server rows into grouped help items. Each row is parsed
 * twice: once as a HelpItem whose id keys its group, and once as the HelpContentItem it adds to
 * that group. A map finds an existing group by id, and a list keeps the groups in order.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;

import com.garnorio.ccpay.bean.HelpContentItem;
import com.garnorio.ccpay.bean.HelpItem;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class FaqListRequest extends ApiRequest {
    public FaqListRequest(Context context, ResponseCallback callback) {
        super(context, callback);
        this.apiName = "v3.sdk.faqList";
    }

    /**
     * The FAQ list takes no parameters.
     */
    @Override
    public void putParams(TreeMap params) {
    }

    @Override
    public Object parseResponse(JSONObject rootObject) {
        ApiResult apiResult;
        try {
            JSONObject dataObject = rootObject.getJSONObject(apiName);
            boolean isSuccess = dataObject.getBoolean("isSuccess");
            if (isSuccess) {
                List<HelpItem> list = new ArrayList<HelpItem>();
                // get throws when results is absent, which leads to errorResult. A results value
                // that is present but not an array gives a successful empty list.
                if (dataObject.get("results") instanceof JSONArray) {
                    JSONArray resultsArray = dataObject.getJSONArray("results");
                    // 按分类 id 归组
                    Map<String, HelpItem> map = new HashMap<String, HelpItem>();
                    for (int i = 0; i < resultsArray.length(); i++) {
                        JSONObject jsonObject = resultsArray.getJSONObject(i);
                        HelpItem item = new HelpItem(jsonObject);
                        HelpContentItem helpContentItem = new HelpContentItem(jsonObject);
                        // The first row with a given id becomes the group and keeps its first-seen
                        // position; later rows with that id only add content. Rows with ids A, B,
                        // A give two groups: A with two contents, then B with one.
                        HelpItem item_tmp = map.get(item.id);
                        if (null == item_tmp) {
                            item_tmp = item;
                            map.put(item_tmp.id, item);
                            list.add(item_tmp);
                        }
                        item_tmp.contents.add(helpContentItem);
                    }
                }
                apiResult = new ApiResult(200, list);
            } else {
                String message = dataObject.getString("msg");
                // Any failure reply returns code -1 with the server's msg.
                apiResult = new ApiResult(-1, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            apiResult = errorResult;
        }
        return apiResult;
    }
}
