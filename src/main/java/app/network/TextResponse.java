/*
 * Pairs a status code with a text body, which stays null unless a caller sets it after success.
 */
package app.network;

/**
 * 字符串回应
 */
public class TextResponse extends BaseResponse {

    public String body;

    /**
     * 构造函数
     *
     * @param status 状态码
     */
    public TextResponse(int status) {
        super(status);
    }


    public void setBody(String data) {

        body = data;
    }

    public String getBody() {

        return body;
    }
}
