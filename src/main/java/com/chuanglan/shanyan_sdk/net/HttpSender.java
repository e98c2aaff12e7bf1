/*
 * Sends one HTTP or HTTPS request per call to a fixed URL and reports the outcome through a
 * ResponseListener. get and post both go through request, which picks the connect and read
 * timeouts and then, by the URL scheme, calls doRequest or doHttpsRequest; those two run the same
 * steps on HttpURLConnection and HttpsURLConnection. A POST body is either URL-form-encoded or,
 * when iszip is true, compressed JSON encrypted with a random per-request key, and that key is
 * itself encrypted with a public key taken from rsakey. Every exception raised while building,
 * sending or fetching becomes an onFailure call, and the connection is disconnected afterwards.
 */
package com.chuanglan.shanyan_sdk.net;

import android.content.Context;

import com.chuanglan.shanyan_sdk.GlobalConfig;
import com.chuanglan.shanyan_sdk.utils.CheckUtils;
import com.chuanglan.shanyan_sdk.utils.CodecUtils;
import com.chuanglan.shanyan_sdk.utils.CryptoUtils;
import com.chuanglan.shanyan_sdk.utils.RandomUtils;
import com.chuanglan.shanyan_sdk.utils.SpUtils;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

class HttpSender {
    private String url;
    /**
     * Copied onto every connection before the method-specific headers, so a later
     * setRequestProperty with the same name replaces an entry from here.
     */
    private Map<String, String> headers;
    /**
     * Only read in request, to look up the stored initTimeOut setting.
     */
    private Context context;

    HttpSender(String url, Context con) {
        this.url = url;
        context = con;
        this.headers = new HashMap();
    }

    /**
     * Plain-HTTP path. The listener's fetch is called once the body, if any, is written, and
     * onFailure is called if any step before or inside fetch throws, so a fetch that throws is
     * followed by onFailure.
     */
    private void doRequest(HttpMethod httpMethod, Map<String, String> params, ResponseListener listener, Boolean iszip, String rsakey, int conTimeout, int readTimeout) {
        HttpURLConnection conn = null;
        OutputStream outputStream = null;
        OutputStream urlOutputStream = null;

        try {
            URL e = new URL(this.url);
            conn = (HttpURLConnection) e.openConnection();
            conn.setConnectTimeout(conTimeout);
            conn.setReadTimeout(readTimeout);
            this.applyHeaders(conn);
            if (httpMethod == HttpMethod.GET) {
                conn.setRequestMethod("GET");
            } else if (iszip) {
                conn.setRequestMethod("POST");
                byte[] buffer = this.toJsonBytes(params);
                // The first 16 characters of the random string become the symmetric key and the
                // remainder becomes the IV; a string shorter than 16 makes substring throw, which
                // ends in onFailure.
                String fullPubkey = RandomUtils.randomString();
                String symkey = fullPubkey.substring(0, 16);
                String ivpara = fullPubkey.substring(16);
                // the first character of rsakey is sent in front of the encrypted key
                String pubkey = rsakey.substring(1);
                String bb = rsakey.substring(0, 1);
                // The whole random string, not only its key part, is encrypted with the public key
                // built from rsakey minus its first character; an empty rsakey has already failed
                // on the substring above.
                String symEncrypt = CryptoUtils.encrypt(fullPubkey.getBytes(), CryptoUtils.toPublicKey(pubkey));
                // The body is the compressed JSON from toJsonBytes, encrypted with the key and IV
                // split off above.
                byte[] buffer2b = CodecUtils.encrypt(buffer, symkey, ivpara);
                conn.setRequestProperty("Content-Type", "application/json");
                conn.setRequestProperty("Content-Encoding", "gzip");
                // Data-Key is rsakey's leading character followed by the public-key-encrypted
                // random string; for example, an rsakey starting with "X" gives "X" + symEncrypt.
                conn.setRequestProperty("Data-Key", bb + symEncrypt);
                conn.setRequestProperty("sdkVersion", "2.3.4.3");
                // An empty encrypted key is reported as a failure, and nothing is written. The
                // headers are already set by this point but have no effect.
                if (CheckUtils.isEmpty(symEncrypt)) {
                    throw new IllegalStateException("symEncrypt is empty");
                }

                // getOutputStream is first reached here, so every header above is set before the
                // request is committed.
                outputStream = conn.getOutputStream();
                outputStream.write(buffer2b);
            } else {
                conn.setRequestMethod("POST");
                // Without the zip flag, params go as a form body; Content-Length is the byte count
                // of the UTF-8 encoding, which can exceed the character count for non-ASCII
                // values.
                byte[] body = this.formEncode(params);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                conn.setRequestProperty("Content-Length", Integer.toString(body.length));
                urlOutputStream = conn.getOutputStream();
                urlOutputStream.write(body);
            }

            // A GET reaches this point without writing anything.
            listener.fetch(conn);
        } catch (Exception exception) {
            listener.onFailure(exception.toString(), exception.getClass().getSimpleName());
        } finally {
            // The connection is disconnected before the streams are flushed and closed; failures
            // in any of these steps are only printed and never reach the listener.
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            if (urlOutputStream != null) {
                try {
                    urlOutputStream.flush();
                    urlOutputStream.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        }

    }

    private byte[] toJsonBytes(Map<String, String> params) {
        // null params give an empty array without compression; otherwise the map becomes a JSON
        // object string and is passed through CodecUtils.compress.
        return params == null ? new byte[0] : CodecUtils.compress(new JSONObject(params).toString());
    }

    /**
     * Used on the plain path; the HttpsURLConnection argument in doHttpsRequest selects the more
     * specific overload below.
     */
    private void applyHeaders(HttpURLConnection conn) {
        for (Map.Entry<String, String> entry : this.headers.entrySet()) {
            conn.setRequestProperty(entry.getKey(), entry.getValue());
        }

    }

    private void applyHeaders(HttpsURLConnection conn) {
        for (Map.Entry<String, String> entry : this.headers.entrySet()) {
            conn.setRequestProperty(entry.getKey(), entry.getValue());
        }

    }

    private byte[] formEncode(Map<String, String> params) throws UnsupportedEncodingException {
        if (params == null) {
            return new byte[0];
        } else {
            StringBuilder encoded = new StringBuilder();

            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Each key and value is UTF-8 URL-encoded and the pair is followed by &, in the
                // map's iteration order; a null value makes URLEncoder throw NullPointerException,
                // which the callers turn into onFailure.
                encoded.append(URLEncoder.encode(entry.getKey(), "utf-8")).append("=").append(URLEncoder.encode(entry.getValue(), "utf-8")).append("&");
            }

            // Drops the trailing &: {a=1, b=x y} yields "a=1&b=x+y", with the pair order set by
            // the map, and an empty map yields an empty body.
            String query = encoded.length() > 0 ? encoded.substring(0, encoded.length() - 1) : encoded.toString();
            return query.getBytes("utf-8");
        }
    }


    public void get(ResponseListener listener) {
        // GET carries no params and an empty rsakey; iszip false means the timeouts come from the
        // stored setting.
        this.request(HttpMethod.GET, (Map) null, listener, Boolean.valueOf(false), "");
    }

    public void post(Map<String, String> params, ResponseListener listener, Boolean iszip, String rsakey) {
        this.request(HttpMethod.POST, params, listener, iszip, rsakey);
    }

    void request(HttpMethod httpMethod, Map<String, String> params, ResponseListener listener, Boolean iszip, String rsakey) {
        // Stored in seconds with 4 as the default, as the multiplication by 1000 below shows.
        int timeout = SpUtils.getInt(context, "initTimeOut", 4);
        int conTimeout;
        int readTimeout;
        // Encrypted posts use fixed limits of 5 s to connect and 25 s to read, ignoring the stored
        // setting.
        if (iszip) {
            conTimeout = 5000;
            readTimeout = 25000;
        } else {
            // Otherwise the budget in ms, minus GlobalConfig.timeoutOffset, is split evenly
            // between connect and read: with a stored 4 and an offset of 1000, (4000 − 1000) / 2
            // gives 1500 ms each.
            conTimeout = readTimeout = Math.round((timeout * 1000 - GlobalConfig.timeoutOffset) / 2);
        }

        // The prefix test is case-sensitive, so any URL not starting with lowercase https takes
        // the HttpURLConnection path.
        if (this.url.startsWith("https")) {
            this.doHttpsRequest(httpMethod, params, listener, iszip, rsakey, conTimeout, readTimeout);
        } else {
            this.doRequest(httpMethod, params, listener, iszip, rsakey, conTimeout, readTimeout);
        }

    }

    /**
     * Same steps as doRequest on an HttpsURLConnection; if openConnection returns another type,
     * the cast throws ClassCastException and the listener gets onFailure.
     */
    private void doHttpsRequest(HttpMethod httpMethod, Map<String, String> params, ResponseListener listener, Boolean iszip, String rsakey, int conTimeout, int readTimeout) {
        HttpsURLConnection conn = null;
        OutputStream outputStream = null;
        OutputStream urlOutputStream = null;

        try {
            URL e = new URL(this.url);
            conn = (HttpsURLConnection) e.openConnection();
            conn.setConnectTimeout(conTimeout);
            conn.setReadTimeout(readTimeout);
            this.applyHeaders(conn);
            if (httpMethod == HttpMethod.GET) {
                conn.setRequestMethod("GET");
            } else if (iszip) {
                conn.setRequestMethod("POST");
                byte[] buffer = this.toJsonBytes(params);
                String fullPubkey = RandomUtils.randomString();
                String symkey = fullPubkey.substring(0, 16);
                String ivpara = fullPubkey.substring(16);
                // the first character of rsakey is sent in front of the encrypted key
                String pubkey = rsakey.substring(1);
                String bb = rsakey.substring(0, 1);
                String symEncrypt = CryptoUtils.encrypt(fullPubkey.getBytes(), CryptoUtils.toPublicKey(pubkey));
                byte[] buffer2b = CodecUtils.encrypt(buffer, symkey, ivpara);
                conn.setRequestProperty("Content-Type", "application/json");
                conn.setRequestProperty("Content-Encoding", "gzip");
                conn.setRequestProperty("Data-Key", bb + symEncrypt);
                conn.setRequestProperty("sdkVersion", "2.3.4.3");
                if (CheckUtils.isEmpty(symEncrypt)) {
                    throw new IllegalStateException("symEncrypt is empty");
                }

                outputStream = conn.getOutputStream();
                outputStream.write(buffer2b);
            } else {
                conn.setRequestMethod("POST");
                byte[] body = this.formEncode(params);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                conn.setRequestProperty("Content-Length", Integer.toString(body.length));
                urlOutputStream = conn.getOutputStream();
                urlOutputStream.write(body);
            }

            listener.fetch(conn);
        } catch (Exception exception) {
            listener.onFailure(exception.toString(), exception.getClass().getSimpleName());
        } finally {
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            if (urlOutputStream != null) {
                try {
                    urlOutputStream.flush();
                    urlOutputStream.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        }
    }
}
