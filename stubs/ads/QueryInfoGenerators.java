/* Stand-in for Google Mobile Ads' query info generator lookup (not served here): the one generator. */
package ads;

import android.content.Context;

public final class QueryInfoGenerators {
    public static final QueryInfoGenerator SERVICE = new QueryInfoGenerator();

    public static QueryInfoGenerator get(Context context) {
        return SERVICE;
    }
}
