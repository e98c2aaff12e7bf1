/*
 * Callback for play-log reports that keeps all of HttpCallback's default behaviour.
 */
package com.garnorio.ccpay.request2;

import com.garnorio.ccpay.request.HttpCallback;

final class PlayLogCallback extends HttpCallback {
}
