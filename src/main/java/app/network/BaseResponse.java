/*
 * Holds an HTTP status code and answers whether it is 200 or 404; callers use -1 for failure.
 */
package app.network;

import java.net.HttpURLConnection;

/**
 * 网络回应
 */

public class BaseResponse {

    public int statusCode;

    public BaseResponse(int code) {
        statusCode = code;
    }

    public boolean isNotFound() {


        return statusCode == 404;
    }


    public boolean isOk() {

        return statusCode == HttpURLConnection.HTTP_OK;
    }
}
