/*
 * Declares the two HTTP calls for a REST client. Both take a full URL and per-call headers, post
 * also sends a string body, and each returns a Submit typed to String.
 */
package app.credential;

import com.huawei.hms.network.httpclient.Submit;
import com.huawei.hms.network.restclient.anno.Body;
import com.huawei.hms.network.restclient.anno.GET;
import com.huawei.hms.network.restclient.anno.HeaderMap;
import com.huawei.hms.network.restclient.anno.POST;
import com.huawei.hms.network.restclient.anno.Url;

import java.util.Map;

public interface RestApi
{
    @GET
    Submit<String> get(@Url String url, @HeaderMap Map<String, String> header);

    @POST
    Submit<String> post(@Url String url, @HeaderMap Map<String, String> header, @Body String body);
}
