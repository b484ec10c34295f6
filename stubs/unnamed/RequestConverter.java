// Stand-in for the ad SDK's request converter (no ad service here): the request goes on as it is.
package unnamed;

import android.content.Context;

public class RequestConverter {
    public static final RequestConverter shared = new RequestConverter();

    public AdRequestData convert(Context context, AdRequestData request) {
        return request;
    }
}
