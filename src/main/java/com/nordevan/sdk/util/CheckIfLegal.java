/*
 * Queries a Kii cloud bucket for all of its objects, sorted by ascending creation time, and
 * reports through ICheckComplete the OBJECT_KEY string of the first object returned. The
 * constructor initializes Kii, and check() must run after it. The callback arrives asynchronously
 * from the Kii query.
 */
package com.nordevan.sdk.util;

import com.kii.cloud.storage.Kii;
import com.kii.cloud.storage.KiiBucket;
import com.kii.cloud.storage.KiiObject;
import com.kii.cloud.storage.callback.KiiQueryCallBack;
import com.kii.cloud.storage.query.KiiQuery;
import com.kii.cloud.storage.query.KiiQueryResult;

import java.util.List;

/**
 * 使用Kii校验是否合法
 */
public class CheckIfLegal {
    private static final String BUCKET_NAME  = "myBucket";
    private static final String OBJECT_KEY = "myObjectValue";
    public interface ICheckComplete {
        public void onComplete(boolean hasError, String msg);
    }
    private ICheckComplete checkComplete;

    public CheckIfLegal(ICheckComplete checkComplete) {
        // Kii is initialized on every construction, before check() can query any bucket.
        Kii.initialize("YOUR_KII_APP_ID", "YOUR_KII_APP_KEY",
                Kii.Site.CN);
        this.checkComplete = checkComplete;
    }

    public void check() {
        // A null clause puts no condition on the query, so every object in the bucket can match.
        KiiQuery query = new KiiQuery(null);
        query.sortByAsc("_created");
        KiiBucket bucket = Kii.bucket(BUCKET_NAME);
        bucket.query(new KiiQueryCallBack<KiiObject>() {
            @Override
            public void onQueryCompleted(final int token,
                                         KiiQueryResult<KiiObject> result, Exception e) {
                if (e == null) {
                    List<KiiObject> objLists = result.getResult();
                    // A successful query that returns no objects calls neither branch, so
                    // checkComplete is never invoked in that case.
                    if (objLists != null && objLists.size() > 0) {
                        checkComplete.onComplete(false, objLists.get(0).getString(OBJECT_KEY));
                    }
                } else {
                    // On a query error, hasError is true and the message is an empty string.
                    checkComplete.onComplete(true, "");
                }
            }
        }, query);
    }
}
