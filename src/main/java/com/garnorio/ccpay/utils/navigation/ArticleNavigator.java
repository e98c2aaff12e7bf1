package com.garnorio.ccpay.utils.navigation;

import android.content.Context;

import com.garnorio.ccpay.utils.ApiUrls;
import com.garnorio.ccpay.utils.launch.LinkOpener;

/**
 * 打开文章: a web address opens as it is; anything else is taken as an article id and opens the
 * server's article page for it.
 */
public class ArticleNavigator {

    public static void openArticle(Context context, String title, String url, String id) {
        if (url != null && url.startsWith("http")) {
            LinkOpener.openWebPage(context, title, url);
        } else {
            LinkOpener.openWebPage(context, title, ApiUrls.getServer() + "/page/article.html?id=" + id);
        }
    }

    public static void open(Context context, String title, String url, String id) {
        openArticle(context, title, url, id);
    }
}
