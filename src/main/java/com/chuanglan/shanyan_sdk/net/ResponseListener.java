/*
 * Turns an HTTP(S) response into one of two callbacks for a subclass. A 2xx status has its whole
 * body read into a byte array and passed to onSuccess. Any other status, or an IOException during
 * the exchange, goes to onFailure with a message and a short code. Both fetch overloads run the
 * same steps, and each closes the input stream and runs finish in its finally block, whichever
 * callback fired.
 */
package com.chuanglan.shanyan_sdk.net;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import javax.net.ssl.HttpsURLConnection;

public abstract class ResponseListener {

    /**
     * Receives either "Bad Response Code" followed by the status, with the status as the code, or
     * an IOException's text with its simple class name as the code.
     */
    public abstract void onFailure(String message, String messageCode);

    /**
     * Copies the stream in 2048-byte chunks until read returns -1; any exception while reading
     * yields null, which fetch turns into a failure.
     */
    private byte[] readBytes(InputStream in) {
        ByteArrayOutputStream out = null;
        try {
            out = new ByteArrayOutputStream();
            byte[] buffer = new byte[2048];
            int count;
            while ((count = in.read(buffer, 0, buffer.length)) != -1) {
                out.write(buffer, 0, count);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (out != null) {
                    out.flush();
                    out.close();
                }
            } catch (Exception closeError) {
                closeError.printStackTrace();
            }

        }
        // only a body that was read to its end is handed on
        return out.toByteArray();
    }

    private void onHeaders(ResponseInfo result) {

    }

    public void fetch(HttpURLConnection conn) {
        BufferedInputStream in = null;
        try {
            // Only 200 through 299 count as success, so a 204 still takes this path and reads a
            // body, while a 304 or 404 goes to onFailure.
            if (conn.getResponseCode() >= 200 && conn.getResponseCode() < 300) {

                String e = conn.getContentType();
                int length = conn.getContentLength();
                // Content type and length are read before the body stream is opened.
                this.onHeaders(new ResponseInfo(e, length));
                in = new BufferedInputStream(conn.getInputStream());
                byte[] res = this.readBytes(in);
                if (res == null) {
                    throw new IOException("Response body could not be read completely");
                }
                this.onSuccess(res);
            } else {
                // For a 404 this reports the message "Bad Response Code404" and the code "404".
                this.onFailure("Bad Response Code" + conn.getResponseCode(), conn.getResponseCode() + "");
            }
        } catch (IOException ioError) {
            // The code is the exception's simple class name, for instance "SocketTimeoutException"
            // when a read times out.
            this.onFailure(ioError.toString(), ioError.getClass().getSimpleName());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            // Runs after success and after failure, and also when an unchecked exception escapes,
            // because it sits in finally.
            this.finish();
        }
    }

    /**
     * Same steps as the HttpURLConnection overload; a caller whose variable is typed as
     * HttpsURLConnection binds to this one.
     */
    public void fetch(HttpsURLConnection conn) {
        BufferedInputStream in = null;
        try {
            if (conn.getResponseCode() >= 200 && conn.getResponseCode() < 300) {

                String e = conn.getContentType();
                int length = conn.getContentLength();
                this.onHeaders(new ResponseInfo(e, length));
                in = new BufferedInputStream(conn.getInputStream());
                byte[] res = this.readBytes(in);
                if (res == null) {
                    throw new IOException("Response body could not be read completely");
                }
                this.onSuccess(res);
            } else {
                this.onFailure("Bad Response Code" + conn.getResponseCode(), conn.getResponseCode() + "");
            }
        } catch (IOException ioError) {
            this.onFailure(ioError.toString(), ioError.getClass().getSimpleName());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            this.finish();
        }
    }

    protected abstract void onSuccess(byte[] data);

    private void finish() {

    }

}
