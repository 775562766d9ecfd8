// Stand-in for Baidu OCR SDK (not served; no recognition engine here): only the members this app calls.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

/** No network, no engine: results are posted on the main looper. */
public class OCR {
    private static OCR instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AccessToken token;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) instance = new OCR();
        return instance;
    }

    /** Gives a local token. */
    public void initAccessToken(final OnResultListener<AccessToken> listener, Context context) {
        token = new AccessToken("local-ocr-token");
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(token);
            }
        });
    }

    public String getLicense() {
        return token == null ? "" : token.getAccessToken();
    }

    /** onError when the image file is missing, else a result whose fields are all empty. */
    public void recognizeIDCard(final IDCardParams params, final OnResultListener<IDCardResult> listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (params.getImageFile() == null || !params.getImageFile().isFile()) {
                    listener.onError(new OCRError("图片文件不存在"));
                } else {
                    listener.onResult(new IDCardResult(params.getIdCardSide()));
                }
            }
        });
    }
}
