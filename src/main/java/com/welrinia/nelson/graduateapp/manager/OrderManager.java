/*
 * Holds the current order for the whole app: the data parsed by OrderData.init, plus an order
 * number, user id, token, and pay and return URLs set by callers. getInstance shares one lazily
 * created instance; clearOrder resets the order fields, and parseOrder refills the data
 * afterwards.
 */
package com.welrinia.nelson.graduateapp.manager;

import com.welrinia.nelson.graduateapp.bean.OrderData;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderManager {
    private static OrderManager instance;
    private OrderData orderData;
    private String orderNo, userId, token, payUrl, returnUrl;
    /**
     * The constructor is public, so an instance built directly does not share state with the one
     * getInstance returns.
     */
    public OrderManager() {
        orderData = new OrderData();
    }

    public static OrderManager getInstance() {
        if (instance == null) {
            instance = new OrderManager();
        }
        return instance;
    }

    /**
     * Fills the shared orderData in place (a new one after clearOrder) and returns that same
     * object, or null when init reports failure.
     */
    public OrderData parseOrder(JSONObject jsonObject) throws JSONException {
        if (orderData == null) {
            orderData = new OrderData();
        }
        if (!orderData.init(jsonObject)){
            return null;
        }
        return orderData;
    }

    public OrderData getOrderData() {
        return orderData;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * payUrl and returnUrl keep their values. orderData stays null until the next parseOrder, so
     * getOrderData returns null in between.
     */
    public void clearOrder(){
        orderData = null;
        orderNo = null;
        userId = null;
        token = null;
    }
}
