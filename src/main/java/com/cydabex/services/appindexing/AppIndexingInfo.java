/*
 * Holds an app's name, index URL and deep link, and hands itself to an IAppIndexOperator so that
 * operator can start or end indexing for it. The constructor is protected, so instances come from
 * this package or from subclasses.
 */
package com.cydabex.services.appindexing;

public class AppIndexingInfo {

    private IAppIndexOperator indexOperator;

    private String appName;

    private String indexUrl;

    private String deepLink;

    protected AppIndexingInfo(IAppIndexOperator indexOperator, String appName, String indexUrl, String deepLink ){
        this.indexOperator = indexOperator;
        this.appName = appName;
        this.indexUrl = indexUrl;
        this.deepLink = deepLink;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getIndexUrl() {
        return indexUrl;
    }

    public String getAppName() {
        return appName;
    }

    public void index(){
        indexOperator.startIndexing(this);
    }

    public void removeIndex(){
        indexOperator.endAction(this);
    }
}
